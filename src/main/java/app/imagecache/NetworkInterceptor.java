/*
 * Single-method contract that handles an OkHttp interceptor chain and returns a response.
 */
package app.imagecache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface NetworkInterceptor {

    Response intercept(Interceptor.Chain chain) throws IOException;
}
