/*
 * Fixed set of lab companies, each paired with a readable full name.
 */
package com.raldafen.feature_labs.domain.models

enum class LabCompanyDomain(val simpleName: String) {
    QUEST("Quest Diagnostics"),
    LAB_CORP("LabCorp")
}
