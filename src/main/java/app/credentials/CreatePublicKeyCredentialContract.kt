/*
 * Fixes CredentialCreateProvider's type parameters for public-key credential creation: FIDO2
 * creation options as the request, PublicKeyCredential as the result and CreateCredentialException
 * as the error, adding only a constant.
 */
package app.credentials

import androidx.credentials.exceptions.CreateCredentialException
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import credentialproviders.CredentialCreateProvider

public class CreatePublicKeyCredentialContract : CredentialCreateProvider<
        Any?,
        PublicKeyCredentialCreationOptions,
        PublicKeyCredential,
        Any?,
        CreateCredentialException>() {

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
