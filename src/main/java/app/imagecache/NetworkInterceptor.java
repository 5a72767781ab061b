package app.imagecache;

import java.io.IOException;

import http.HttpRequest;
import http.HttpResponse;

public interface NetworkInterceptor {

    /**
     * Returns the response for a request. Network failures surface as IOException.
     */
    HttpResponse intercept(HttpRequest chain) throws IOException;
}
