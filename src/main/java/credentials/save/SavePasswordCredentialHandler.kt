/*
 * Declares a password-save handler that extends CredentialCreateProvider, typed with
 * SavePasswordRequest, Unit and CreateCredentialException, and adds only a zero default code.
 */
package credentials.save

import androidx.credentials.exceptions.CreateCredentialException
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import provider.CredentialCreateProvider

class SavePasswordCredentialHandler :
    CredentialCreateProvider<Any, SavePasswordRequest, Unit, Any, CreateCredentialException>() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

}
