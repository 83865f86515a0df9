// Stand-in for the app's backend (the real server is not available): the data dictionary lists.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /Datadict/&lt;X&gt;/List for the 20 dictionaries RequestDatadictService caches, plus
 * /Datadict/Region/List (ChinaIdea regions). Records come from seed.json "datadict"; a parent id
 * the app sends (e.g. provinceId for City) filters the list, pageIndex/pageCount page it.
 */
public final class DatadictPaths {

    /** Dictionary name and the parent id fields a request may filter it by. */
    private static final String[][] DICTS = {
            {"Country"},
            {"Province", "countryId"},
            {"City", "provinceId", "countryId"},
            {"District", "cityId", "provinceId", "countryId"},
            {"IndustryCategory"},
            {"ExpertiseField"},
            {"FinancingStage"},
            {"ArticleCategory"},
            {"AccountChangeType"},
            {"AppType"},
            {"CertType"},
            {"Channel"},
            {"Gender"},
            {"Degree"},
            {"InvestorType"},
            {"ProjectStage"},
            {"MoneyUnit"},
            {"MarketDataCategory"},
            {"MarketData", "categoryId"},
            {"ReportCause"},
            {"Region", "countryId"},
    };

    private DatadictPaths() {
    }

    public static void register(BackendServer s) {
        for (final String[] dict : DICTS) {
            s.register("/Datadict/" + dict[0] + "/List", new Handler() {
                @Override
                public JsonObject handle(JsonObject req, Session session) {
                    JsonArray items = session.state().dict(dict[0]);
                    for (int i = 1; i < dict.length; i++) {
                        items = Replies.filter(items, dict[i], Replies.param(req, dict[i]));
                    }
                    return Replies.list(items, req);
                }
            });
        }
    }
}
