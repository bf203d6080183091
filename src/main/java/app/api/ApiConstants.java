/*
 * Groups fixed values shared by the request classes: numeric status codes, task-type codes, and
 * the endpoint addresses of the outside content services that the news client calls.
 */
package app.api;

/**
 * API 通用常量（status 码、task type、静态 URL）
 */
public interface ApiConstants {

    interface StatusCode {
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code4 = 4;
        int code5 = 5;
        int code6 = 6;
        int code8 = 8;
        int code9 = 9;
    }

    interface TaskType {
        int value1 = 1;
        int value15 = 15;
        int value54 = 54;
        int value3 = 3;
        int value59 = 59;
        int value67 = 67;
        int value62 = 62;
        int value38 = 38;
    }

    /**
     * Each endpoint is baseUrl plus a path, joined at compile time, so changing baseUrl moves all
     * of them together.
     */
    interface IosDataUrls {
        String baseUrl = "http://api2.appbox.example/api/ios_data/";
        String tagListUrl = baseUrl + "getTagList";
        String newsListUrl = baseUrl + "getBoxNewsList";
        String newsInfoUrl = baseUrl + "getBoxNewsInfo";
        String quanziUrl = baseUrl + "getBoxQuanZi";
        String newsCommentUrl = baseUrl + "getBoxNewsComment";
        String quanziCommentUrl = baseUrl + "getBoxQuanZiComment";
    }

    interface GamerskyUrls {
        String baseUrl = "http://appapi2.gamersky.com/";
        String allChannelListUrl = baseUrl + "v2/AllChannelList";
        String twoArticleUrl = baseUrl + "v2/TwoArticle";

        /**
         * These two are complete addresses and do not follow baseUrl.
         */
        String albumUrl = "http://box.dwstatic.com/apiAlbum.php";
        String aListUrl = "http://api2.cbox.example/api/ios_data/aList";
    }
}
