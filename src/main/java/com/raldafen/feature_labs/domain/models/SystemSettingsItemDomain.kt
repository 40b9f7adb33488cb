/*
 * Holds one named system setting; name and value both default to null.
 */
package com.raldafen.feature_labs.domain.models

data class SystemSettingsItemDomain(
    val name: String? = null,
    val value: String? = null
)
