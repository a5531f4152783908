/*
 * Exposes the installation data repository through one read-only property for implementers to
 * provide.
 */
package app.installation

import com.cytadex.data.core.installation.InstallationDataRepository

interface InstallationProvider {
    val installation: InstallationDataRepository
}
