package callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.help.feedback.CategoryType;
import com.cytadex.app.help.feedback.FeedbackType;

import java.util.List;

/**
 * The feedback that the form files at the help center: its subject (the source that opened the form), category and
 * type, who sends it, the text and the ids of its attached files.
 */
public final class FeedbackRequest {

    @Nullable
    public final String subject;
    @NonNull
    public final CategoryType category;
    @NonNull
    public final FeedbackType type;
    @Nullable
    public final String userName;
    @Nullable
    public final String userEmail;
    @Nullable
    public final String text;
    @NonNull
    public final List<String> attachmentIds;

    public FeedbackRequest(@Nullable String subject, @NonNull CategoryType category, @NonNull FeedbackType type,
                           @Nullable String userName, @Nullable String userEmail, @Nullable String text,
                           @NonNull List<String> attachmentIds) {
        this.subject = subject;
        this.category = category;
        this.type = type;
        this.userName = userName;
        this.userEmail = userEmail;
        this.text = text;
        this.attachmentIds = attachmentIds;
    }
}
