package x2;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/** Stands in for DataTransport's CCT backend (package-private): its encoder, read timeout, request and response. */
public final class b_2 {
  public final DataEncoder a;
  public final int g;

  public b_2(DataEncoder encoder, int readTimeoutMillis) {
    a = encoder;
    g = readTimeoutMillis;
  }

  /** A request: the URL, the body to encode as JSON, and an optional API key. */
  public static final class a_2 {
    public final URL a;
    public final Object b;
    public final String c;

    public a_2(URL url, Object body, String apiKey) {
      a = url;
      b = body;
      c = apiKey;
    }
  }

  /** A response: the status code, a redirect URL, and the wait before the next request. */
  public static final class b_3 {
    public final int a;
    public final URL b;
    public final long c;

    public b_3(int code, URL redirect, long nextRequestMillis) {
      a = code;
      b = redirect;
      c = nextRequestMillis;
    }
  }
}
