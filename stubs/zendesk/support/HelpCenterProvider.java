// Stand-in for Zendesk's support SDK (not served here): asks the help center at the address that
// Zendesk was set up with (its public REST API, /api/v2/help_center/...) in the background and
// answers each callback with what the server returned, or with the failure.
package zendesk.support;

import android.net.Uri;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HelpCenterProvider {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String url;

    HelpCenterProvider(String url) {
        this.url = url;
    }

    /** The sections of the asked categories (of every category when none is asked). */
    public void getHelp(HelpRequest request, ZendeskCallback<List<HelpItem>> callback) {
        // Lists sections only, unlike the SDK, whose help list also holds categories and articles.
        run(callback, () -> {
            List<String> paths = new ArrayList<>();
            if (request.categoryIds == null || request.categoryIds.isEmpty()) {
                paths.add("sections.json");
            } else {
                for (Long categoryId : request.categoryIds) {
                    paths.add("categories/" + categoryId + "/sections.json");
                }
            }
            List<HelpItem> items = new ArrayList<>();
            for (String path : paths) {
                JSONArray sections = get(path, null).getJSONArray("sections");
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    items.add(new HelpItem(HelpItem.TYPE_SECTION, section.getLong("id"), section.optString("name")));
                }
            }
            return items;
        });
    }

    public void getSection(long sectionId, ZendeskCallback<Section> callback) {
        run(callback, () -> {
            JSONObject section = get("sections/" + sectionId + ".json", null).getJSONObject("section");
            return new Section(section.optString("name", null), section.optString("description", null));
        });
    }

    public void getArticles(long sectionId, ZendeskCallback<List<Article>> callback) {
        run(callback, () -> {
            JSONArray articles = get("sections/" + sectionId + "/articles.json", null).getJSONArray("articles");
            List<Article> list = new ArrayList<>(articles.length());
            for (int i = 0; i < articles.length(); i++) {
                list.add(article(articles.getJSONObject(i)));
            }
            return list;
        });
    }

    public void getArticle(long articleId, ZendeskCallback<Article> callback) {
        run(callback, () -> article(get("articles/" + articleId + ".json", null).getJSONObject("article")));
    }

    public void getSuggestedArticles(SuggestedArticleSearch search, ZendeskCallback<SuggestedArticleResponse> callback) {
        run(callback, () -> {
            Uri.Builder query = new Uri.Builder().appendQueryParameter("query", search.query);
            if (search.sectionId != null) {
                query.appendQueryParameter("section", String.valueOf(search.sectionId));
            }
            if (search.labelNames.length > 0) {
                query.appendQueryParameter("label_names", String.join(",", search.labelNames));
            }
            JSONArray results = get("articles/search.json", query.build().getEncodedQuery()).getJSONArray("results");
            List<SimpleArticle> list = new ArrayList<>(results.length());
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                list.add(new SimpleArticle(result.getLong("id"), result.optString("title", null)));
            }
            return new SuggestedArticleResponse(list);
        });
    }

    /** Tells the help center that the article helped. */
    public void upvoteArticle(Long articleId, ZendeskCallback<Object> callback) {
        run(callback, () -> request("POST", "articles/" + articleId + "/up.json", null).opt("vote"));
    }

    /** Tells the help center that the article did not help. */
    public void downvoteArticle(Long articleId, ZendeskCallback<Object> callback) {
        run(callback, () -> request("POST", "articles/" + articleId + "/down.json", null).opt("vote"));
    }

    private static Article article(JSONObject json) throws Exception {
        JSONArray labels = json.optJSONArray("label_names");
        List<String> labelNames = new ArrayList<>();
        for (int i = 0; labels != null && i < labels.length(); i++) {
            labelNames.add(labels.getString(i));
        }
        int voteCount = json.optInt("vote_count");
        // vote_sum counts an up vote as 1 and a down vote as -1.
        int upvoteCount = (voteCount + json.optInt("vote_sum")) / 2;
        return new Article(json.has("id") ? json.getLong("id") : null, json.optString("title", null),
                json.optString("body", null), voteCount, upvoteCount, labelNames);
    }

    private JSONObject get(String path, String query) throws Exception {
        return request("GET", path, query);
    }

    private JSONObject request(String method, String path, String query) throws Exception {
        return send(url, method, "api/v2/help_center/" + path + (query != null ? "?" + query : ""), null);
    }

    /** Asks the help center at url for path (with the JSON body, when there is one) and gives its JSON answer. */
    static JSONObject send(String url, String method, String path, String body) throws Exception {
        String base = url.endsWith("/") ? url : url + "/";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(body.getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new Exception("The help center answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }

    interface Call<T> {
        T call() throws Exception;
    }

    static <T> void run(ZendeskCallback<T> callback, Call<T> call) {
        // Callbacks run on this background thread, unlike the SDK, which delivers them on the main
        // thread.
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = call.call();
            } catch (Exception e) {
                callback.onError(new ErrorResponse(String.valueOf(e.getMessage())));
                return;
            }
            callback.onSuccess(result);
        });
    }
}
