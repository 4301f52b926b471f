// Adapter: c.d.c.a.c.a.b_2 is the API client's GsonFactory; hands on to com.google.api.client.json.gson.GsonFactory.
package c.d.c.a.c.a;

import com.google.api.client.json.gson.GsonFactory;

public class b_2 extends GsonFactory {
}
