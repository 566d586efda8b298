/*
 * Holds one UI extension row and gives it value equality over all fourteen constructor fields. The
 * private extensionId is included, so two entries that match in every public field still differ if
 * their ids differ. equals, hashCode and toString each list the fields separately, so a new field
 * has to be added to all three by hand.
 */
package app.database

class UiExtension(
  private val extensionId: Long,
  val appId: Long,
  val appTitle: String,
  val appDescription: String?,
  val appIconUrl: String?,
  val scriptUrl: String,
  val uuid: String,
  val registrationUuid: String,
  val uiExtensionVersion: String,
  val extensionName: String?,
  val extensionDescription: String?,
  val posUpdateRequired: Long,
  val appDevelopedByPlatform: Boolean,
  val apiVersion: String?,
) {
  /**
   * Compares fields in declaration order and returns false at the first mismatch. Nullable strings
   * compare equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UiExtension) return false

    if (extensionId != other.extensionId) return false
    if (appId != other.appId) return false
    if (appTitle != other.appTitle) return false
    if (appDescription != other.appDescription) return false
    if (appIconUrl != other.appIconUrl) return false
    if (scriptUrl != other.scriptUrl) return false
    if (uuid != other.uuid) return false
    if (registrationUuid != other.registrationUuid) return false
    if (uiExtensionVersion != other.uiExtensionVersion) return false
    if (extensionName != other.extensionName) return false
    if (extensionDescription != other.extensionDescription) return false
    // posUpdateRequired is a Long, so it is compared by value, not treated as a flag. A value of 2
    // is not equal to a value of 1.
    if (posUpdateRequired != other.posUpdateRequired) return false
    if (appDevelopedByPlatform != other.appDevelopedByPlatform) return false
    if (apiVersion != other.apiVersion) return false

    return true
  }

  /**
   * Hashes the same fields equals compares, in the same order, so equal instances always produce
   * equal hashes. Each step multiplies by 31 before adding the next field, and a null field adds
   * 0.
   */
  override fun hashCode(): Int {
    var result = extensionId.hashCode()
    result = 31 * result + appId.hashCode()
    result = 31 * result + appTitle.hashCode()
    result = 31 * result + (appDescription?.hashCode() ?: 0)
    result = 31 * result + (appIconUrl?.hashCode() ?: 0)
    result = 31 * result + scriptUrl.hashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + registrationUuid.hashCode()
    result = 31 * result + uiExtensionVersion.hashCode()
    result = 31 * result + (extensionName?.hashCode() ?: 0)
    result = 31 * result + (extensionDescription?.hashCode() ?: 0)
    result = 31 * result + posUpdateRequired.hashCode()
    result = 31 * result + appDevelopedByPlatform.hashCode()
    result = 31 * result + (apiVersion?.hashCode() ?: 0)
    return result
  }

  /**
   * Some labels differ from the property names: extensionId prints as "id", and
   * appDevelopedByPlatform prints under another label. Anyone parsing this output must match the
   * labels, not the property names. trimMargin strips the indentation up to each '|' and drops the
   * blank first and last lines.
   */
  override fun toString(): String =
      """
  |UiExtension [
  |  id: $extensionId
  |  appId: $appId
  |  appTitle: $appTitle
  |  appDescription: $appDescription
  |  appIconUrl: $appIconUrl
  |  scriptUrl: $scriptUrl
  |  uuid: $uuid
  |  registrationUuid: $registrationUuid
  |  uiExtensionVersion: $uiExtensionVersion
  |  extensionName: $extensionName
  |  extensionDescription: $extensionDescription
  |  posUpdateRequired: $posUpdateRequired
  |  appDevelopedByAcme: $appDevelopedByPlatform
  |  apiVersion: $apiVersion
  |]
  """
          .trimMargin()
}
