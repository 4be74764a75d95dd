// Part of the REST server stand-in (see RestServer): the customer-service configuration, which names the chat
// server stand-in (stub.chatroom.ChatRoomServer) by its settings, the pictures of suggestions and work orders, and the
// member's rating of the service.
package stub.rest;

import com.google.gson.JsonObject;

import stub.chatroom.ChatRoomServer;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(final RestServer server) {
        // ChatInitBean: the chat server's REST base and WebSocket with a chat token for the member.
        server.on("api/CustomerService/getConfig", call -> {
            JsonObject user = Routes.loggedIn(call);
            String nickName = RestServer.string(user, "nick_name");
            String avatar = RestServer.string(user, "avater");
            String token = ChatRoomServer.customerToken(RestServer.string(user, "member_id"), nickName, avatar);
            if (token == null) {
                throw new RestServer.Fail("1", "客服暂不可用");
            }
            return Routes.o("app_code", ChatRoomServer.APP_CODE, "token", token,
                    "api_url", System.getProperty(ChatRoomServer.SERVER_PROPERTY),
                    "ws_url", System.getProperty(ChatRoomServer.WS_PROPERTY) + "im?token=" + token,
                    "avatar", avatar, "nickName", nickName, "provision_id", RestServer.string(user, "member_id"));
        });
        // RatingBean: the member may rate the service (1) until a rating is kept.
        server.on("api/serviceRate/isRate", call -> {
            JsonObject user = Routes.loggedIn(call);
            return Routes.o("is_can_service_rate", user.has("service_rate") ? 0 : 1, "rate_desc", "提交评价");
        });
        server.on("api/serviceRate/saveRate", call -> {
            JsonObject user = Routes.loggedIn(call);
            for (String score : new String[]{"service_score", "professional_score", "pricing_score", "give_money_score"}) {
                if (call.param(score).isEmpty() || "0".equals(call.param(score))) {
                    throw new RestServer.Fail("1", "请为每一项打分");
                }
            }
            user.add("service_rate", Routes.o("service_score", call.param("service_score"),
                    "professional_score", call.param("professional_score"), "pricing_score", call.param("pricing_score"),
                    "give_money_score", call.param("give_money_score"), "suggestion_desc", call.param("suggestion_desc"),
                    "need_change_bd", call.param("need_change_bd")));
            return null;
        });
    }
}
