/*
 * Response callback that compares the metro revision the server reports with the local revision
 * held since construction. When the server's revision is newer, it hands the home activity a
 * mismatch exception carrying the server id and the newer revision.
 */
package app.cyrazo;

import androidx.work.z_2;

import com.cytadex.app.home.HomeActivity;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.MetroRevisionMismatchException;

public final class MetroRevisionCheck extends z_2 {

	public final long localRevision;
	public final HomeActivity activity;
	public final ServerId serverId;

	public MetroRevisionCheck(HomeActivity homeActivity, long localRevision, ServerId serverId) {
		super(0);
		this.activity = homeActivity;
		this.localRevision = localRevision;
		this.serverId = serverId;
	}

	@Override
	public final void a(Request2 request2, Response2 response2) {
		long revisionNumber = ((app.metro3.MetroRevisionResponseParser) response2).revisionNumber;
		// The server has a newer metro revision than the local one.
		if (localRevision < revisionNumber) {
			this.activity.handleException(new MetroRevisionMismatchException(serverId, revisionNumber));
		}
	}
}
