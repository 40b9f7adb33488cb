package com.raldafen.feature_labs.domain.models

/**
 * simpleName differs from the constant name, so valueOf cannot match it.
 */
enum class LabCompanyDomain(val simpleName: String) {
    QUEST("Quest Diagnostics"),
    LAB_CORP("LabCorp")


}
