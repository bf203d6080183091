package app.useragreement

// Holds the full result of a requestUserAgreement request.
//      Populated by UserAgreementResultCallback from the JSON result.
//      isCompulsory — if false the dialog is skipped entirely.
//      isSigned — if true the dialog is skipped (already agreed).
//      title / text / linkInfos — rendered in the agreement dialog.
//      text — plain-text body; link substrings get clickable spans in the dialog.
internal data class UserAgreementData(
    val isCompulsory: Boolean,
    val appId: String,
    val version: String,
    val isSigned: Boolean,
    val title: String,
    val text: String,
    val linkInfos: List<UserAgreementLink>,
)
