/*
 * Immutable wrapper that carries one Volley Response object.
 */
package unnamed;

import com.android.volley.Response;

public final class ResultHolder {
    public final Response result;

    public ResultHolder(Response response) {
        this.result = response;
    }
}
