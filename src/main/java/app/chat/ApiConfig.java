package app.chat;

/**
 * Settings of the chat SDK. A company domain without "https://" is appended to baseUrl; the
 * system property app.chat.server (for example http://127.0.0.1:8080/) replaces baseUrl.
 */
public class ApiConfig {
    public static boolean debug = false;

    public static String sdkVersion = "1.0.0";

    public static String baseUrl = System.getProperty("app.chat.server", "https://");

    public static final Endpoints endpoints = new Endpoints();

    /**
     * Paths under the company domain.
     */
    public static class Endpoints {
        public String createCustomer = "/api/v1/customers.json";
        public String customerInfo = "/api/v1/customers/info.json";
        public String updateUser = "/api/v1/customers/";
        public String userFields = "/api/v1/customers/fields.json";
        public String customFields = "/api/v1/custom_fields.json";
        public String listArticles = "/api/v1/articles.json";
        public String articles = "/api/v1/articles/";
        public String search = "/api/v1/articles/search.json";
        public String tickets = "/api/v1/tickets/";
        public String imGroup = "/api/v1/im/groups.json";
        public String imStatus = "/api/v1/im/status.json";
        public String imSettings = "/api/v1/im/settings.json";
        public String imSurvey = "/api/v1/im/survey.json";
        public String surveyVote = "/api/v1/im/survey_vote.json";
        public String bindAgent = "/api/v1/im/bind_agent.json";
        public String agentInfo = "/api/v1/im/agent.json";
        public String quitQueue = "/api/v1/im/quit_queue.json";
        public String sdkPushStatus = "/api/v1/im/push_status.json";
    }
}
