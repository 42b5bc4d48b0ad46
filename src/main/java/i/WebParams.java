package i;

import java.io.Serializable;

/**
 * What WebviewActivity shows: the page's URL and the title to show until the page has its own.
 */
public class WebParams implements Serializable {
    public String url;
    public String title;

    public WebParams(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
