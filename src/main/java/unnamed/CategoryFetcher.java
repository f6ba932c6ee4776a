/*
 * Coroutine body that runs a blocking HTTP request through the client's OkHttp client and decodes
 * the JSON reply. The mode picks both the URL and the decoder: 0 adds the "categories" path
 * segment and decodes CategoriesResponse2, while any other value queries the base URL and decodes
 * QueryResponse. The categories map supplies the query parameters for both. invoke builds a fresh
 * instance through create and runs invokeSuspend on it with Unit. The body never suspends, so the
 * decoded object is returned directly.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlinx.serialization.DeserializationStrategy;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import kotlinx.coroutines.CoroutineScope;

public final class CategoryFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Query parameters. Every key and value is cast to String while the URL is built, so any other
    * type fails with ClassCastException before a request is sent.
    */
   public final Map categories;
   public final ApiClient client;
   /**
    * Endpoint selector. create copies it as 0 or 1, so any non-zero mode becomes 1 in copies,
    * which takes the same default branch.
    */
   public final byte mode;

   public CategoryFetcher(ApiClient client, Map categories, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.client = client;
      this.categories = categories;
   }

   /**
    * The coroutine machinery calls this for each launch to get a fresh instance bound to the
    * completion. The incoming value is not captured because the body takes no argument.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.mode) {
         case 0:
            return new CategoryFetcher(this.client, this.categories, completion, (byte) 0);
         default:
            return new CategoryFetcher(this.client, this.categories, completion, (byte) 1);
      }
   }

   /**
    * Function2 entry point. It casts the scope and continuation, creates a bound copy and starts
    * it with Unit as the initial result.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.mode) {
         case 0:
            return ((CategoryFetcher) this.create(coroutineScope, continuation)).invokeSuspend(unit);
         default:
            return ((CategoryFetcher) this.create(coroutineScope, continuation)).invokeSuspend(unit);
      }
   }

   // Mode 0 requests the "categories" path; any other mode queries the base URL with the same parameters.
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch (this.mode) {
            case 0:
               {
                  // Rethrows if the coroutine was resumed with a failure, before any network work
                  // starts.
                  ResultKt.throwOnFailure(result);
                  // newBuilder starts from a copy of client.urls, so adding a segment and
                  // parameters never alters the shared base URL.
                  HttpUrl.Builder urlBuilder = this.client.urls.newBuilder();
                  urlBuilder.addPathSegment("categories");
                  // Each map entry becomes one query parameter, which OkHttp encodes. Parameters
                  // appear in the map's iteration order.
                  for (Object item : this.categories.entrySet()) {
                     Map.Entry entry = (Map.Entry) item;
                     urlBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                  }
                  HttpUrl url = urlBuilder.build();
                  Request.Builder requestBuilder = new Request.Builder();
                  requestBuilder.url(url);
                  // The body is null, which OkHttp accepts only for methods that do not require a
                  // request body.
                  requestBuilder.method(ApiClient.requestMethod, null);
                  requestBuilder.addHeader("Accept", "application/json");
                  Request request = requestBuilder.build();
                  // execute blocks the calling thread until the response arrives. Its IOException
                  // escapes through the outer catch.
                  Response response = this.client.clientConfig.newCall(request).execute();
                  Object decoded;
                  try {
                     // The body is read in full before the status check, so a failing reply can be
                     // logged and quoted in the exception.
                     String body = response.body().string();
                     // A non-2xx status throws. For example, a 404 yields "GET <url> failed: HTTP
                     // 404 <body>" in an HttpStatusException.
                     if (!response.isSuccessful()) {
                        this.client.logBody(body);
                        int code = response.code();
                        String message = "GET " + url + " failed: HTTP " + code + " " + body;
                        throw new HttpStatusException(message);
                     }
                     decoded = this.client.json.decodeFromString((DeserializationStrategy) CategoriesResponse2.Companion.serializer(), body);
                  } catch (Throwable error) {
                     try {
                        throw error;
                     } finally {
                        CloseableKt.closeFinally(response, error);
                     }
                  }
                  // The success path closes the response here, because the catch block closes it
                  // only on failure.
                  response.close();
                  return decoded;
               }
            default:
               {
                  ResultKt.throwOnFailure(result);
                  // Same flow as mode 0, except no path segment is added and the reply is decoded
                  // as QueryResponse.
                  HttpUrl.Builder urlBuilder = this.client.urls.newBuilder();
                  for (Object item : this.categories.entrySet()) {
                     Map.Entry entry = (Map.Entry) item;
                     urlBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                  }
                  HttpUrl url = urlBuilder.build();
                  Request.Builder requestBuilder = new Request.Builder();
                  requestBuilder.url(url);
                  requestBuilder.method(ApiClient.requestMethod, null);
                  requestBuilder.addHeader("Accept", "application/json");
                  Request request = requestBuilder.build();
                  Response response = this.client.clientConfig.newCall(request).execute();
                  Object decoded;
                  try {
                     String body = response.body().string();
                     if (!response.isSuccessful()) {
                        this.client.logBody(body);
                        int code = response.code();
                        String message = "GET " + url + " failed: HTTP " + code + " " + body;
                        throw new HttpStatusException(message);
                     }
                     decoded = this.client.json.decodeFromString((DeserializationStrategy) QueryResponse.Companion.serializer(), body);
                  } catch (Throwable error) {
                     try {
                        throw error;
                     } finally {
                        CloseableKt.closeFinally(response, error);
                     }
                  }
                  response.close();
                  return decoded;
               }
         }
      } catch (Throwable thrown) {
         // execute and string can throw checked exceptions that invokeSuspend cannot declare, so
         // they pass through unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
