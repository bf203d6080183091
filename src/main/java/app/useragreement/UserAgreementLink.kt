package app.useragreement

// A clickable link inside the user agreement text.
internal data class UserAgreementLink(
    val linkText: String,
    val url: String,
)
