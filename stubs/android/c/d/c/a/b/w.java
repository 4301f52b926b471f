// Adapter: c.d.c.a.b.w is the API client's HttpTransport; hands on to com.google.api.client.http.HttpTransport.
package c.d.c.a.b;

import com.google.api.client.http.HttpTransport;

public abstract class w extends HttpTransport {
}
