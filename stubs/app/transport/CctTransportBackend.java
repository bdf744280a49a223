package transport;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * Stands in for DataTransport's CctTransportBackend (package-private): its encoder, read timeout,
 * HttpRequest and HttpResponse.
 */
public final class CctTransportBackend {
  public final DataEncoder encoder;
  public final int readTimeoutMillis;

  public CctTransportBackend(DataEncoder encoder, int readTimeoutMillis) {
    this.encoder = encoder;
    this.readTimeoutMillis = readTimeoutMillis;
  }

  /** A request: the URL, the body to encode as JSON, and an optional API key. */
  public static final class HttpRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public HttpRequest(URL url, Object body, String apiKey) {
      this.url = url;
      this.body = body;
      this.apiKey = apiKey;
    }
  }

  /** A response: the status code, a redirect URL, and the wait before the next request. */
  public static final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
      this.code = code;
      this.redirectUrl = redirectUrl;
      this.nextRequestMillis = nextRequestMillis;
    }
  }
}
