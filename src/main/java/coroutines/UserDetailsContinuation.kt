package coroutines

import com.zalririx.sdk.api.domains.user.UserDetails
import kotlin.coroutines.Continuation

/**
 * The continuation that the Zalririx user details fetch resumes: the details, or null when they
 * could not be had.
 */
typealias UserDetailsContinuation = Continuation<UserDetails?>
