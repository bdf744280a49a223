/*
 * Routes many unrelated callbacks through one object: each constructor stores a payload and a kind
 * code, and each interface method switches on that code to choose how to cast the payload and what
 * to do with its input. The Observer path updates screens when live data emits. The other paths
 * handle crash-report cleanup, native crash setup, event-store database steps, a gzip-compressed
 * JSON upload over HTTP, and task continuations. The two fields set at construction are the only
 * state, so an instance must be handed only to the interface its kind serves; any other kind falls
 * into that method's default branch and is cast to that branch's type.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.solvevio.leedo.R;
import com.solvevio.leedo.data.model.Job;
import com.solvevio.leedo.data.model.Redirect;
import com.solvevio.leedo.data.model.UserResponse;
import com.solvevio.leedo.presentation.auth.AuthActivity;
import com.solvevio.leedo.presentation.auth.forgotpassword.ForgotPasswordFragment;
import com.solvevio.leedo.presentation.auth.signin.SignInFragment;
import com.solvevio.leedo.presentation.changepassword.ChangePasswordFragment;
import com.solvevio.leedo.presentation.contacts.ShowContactsFragment;
import com.solvevio.leedo.presentation.contactus.ContactUsFragment;
import com.solvevio.leedo.presentation.home.HomeFragment;
import com.solvevio.leedo.presentation.main.MainActivity;
import com.solvevio.leedo.presentation.viewcontact.ViewContactFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import transport.WorkInitializer;

import transport.SQLiteEventStore;

import measurement.MeasurementClient;
import measurement.SetUserIdTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.image.ImageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import es.dmoral.toasty.Toasty;

import crash.ReportWithSessionId;
import crash.SessionReportingCoordinator;

import transport.LogResponse;
import transport.LogResponseParser;

import kotlin.jvm.internal.Intrinsics;

import contacts.ContactsAdapter;
import contacts.ListDiffCallback;

// Each constructor picks the callback that the methods below run.
public final class CallbackHandler
    implements Observer, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, SQLiteEventStore.Producer, Deferred.DeferredHandler, Continuation, SuccessContinuation {

  /**
   * Code from 0 to 20, set once by the constructor; each of the 21 constructors uses a different
   * value, so the code alone tells every switch which branch to run.
   */
  public final int kind;
  /**
   * The constructor argument, kept as Object and cast back in the branch that matches kind.
   */
  public final Object payload;

  /**
   * Kind 14 is read by execute, which begins a transaction on this database.
   */
  public CallbackHandler(SQLiteDatabase db) {
    kind = 14; this.payload = db;
  }

  /**
   * Kinds 1 to 8 are read by onChanged, each reacting to one screen's live data.
   */
  public CallbackHandler(ForgotPasswordFragment fragment) {
    kind = 1; this.payload = fragment;
  }

  public CallbackHandler(SignInFragment fragment) {
    kind = 2; this.payload = fragment;
  }

  public CallbackHandler(ChangePasswordFragment fragment) {
    kind = 3; this.payload = fragment;
  }

  public CallbackHandler(ShowContactsFragment fragment) {
    kind = 4; this.payload = fragment;
  }

  public CallbackHandler(ContactUsFragment fragment) {
    kind = 5; this.payload = fragment;
  }

  public CallbackHandler(HomeFragment fragment) {
    kind = 6; this.payload = fragment;
  }

  public CallbackHandler(MainActivity activity) {
    kind = 7; this.payload = activity;
  }

  public CallbackHandler(ViewContactFragment fragment) {
    kind = 8; this.payload = fragment;
  }

  /**
   * Kind 20 is read only by then(Object), which returns this response as an already completed
   * task.
   */
  public CallbackHandler(remoteconfig.ConfigFetchHandler.FetchResponse response) {
    kind = 20; this.payload = response;
  }

  /**
   * Kinds 10 to 13 are read by execute; 12 is its default branch.
   */
  public CallbackHandler(WorkInitializer initializer) {
    kind = 12; this.payload = initializer;
  }

  public CallbackHandler(transport.ClientHealthMetricsStore metricsStore) {
    kind = 11; this.payload = metricsStore;
  }

  public CallbackHandler(transport.EventStoreCleanUp cleanUp) {
    kind = 10; this.payload = cleanUp;
  }

  public CallbackHandler(transport.SchemaManager schemaManager) {
    kind = 13; this.payload = schemaManager;
  }

  /**
   * Kinds 16 and 17 are read by handle: 16 fills this proxy and 17 prepares a native session for
   * the given id.
   */
  public CallbackHandler(crash.NativeComponentDeferredProxy proxy) {
    kind = 16; this.payload = proxy;
  }

  public CallbackHandler(String sessionId) {
    kind = 17; this.payload = sessionId;
  }

  /**
   * Kind 15 is apply's default branch, which fills this map from cursor rows.
   */
  public CallbackHandler(Map metadataByEvent) {
    kind = 15; this.payload = metadataByEvent;
  }

  /**
   * Kinds 18 and 19 are read by then(Task); 19 is its default and only counts the latch down.
   */
  public CallbackHandler(CountDownLatch latch) {
    kind = 19; this.payload = latch;
  }

  public CallbackHandler(SessionReportingCoordinator coordinator) {
    kind = 18; this.payload = coordinator;
  }

  /**
   * Kind 0 shows each emitted string as a snackbar for this fragment.
   */
  public CallbackHandler(BaseFragment fragment) {
    kind = 0; this.payload = fragment;
  }

  /**
   * Kind 9 is the first branch of apply, which posts a request through this backend.
   */
  public CallbackHandler(transport.CctTransportBackend backend) {
    kind = 9;
    this.payload =backend;
  }

  /**
   * Runs once the deferred provider has a value: kind 16 stores the provider's component in the
   * proxy, and any other kind treats the payload as a session id and asks the component to prepare
   * a native session for it.
   */
  @Override
  public void handle(Provider provider) {
    switch (kind) {


        case 16: {
            crash.NativeComponentDeferredProxy proxy = (crash.NativeComponentDeferredProxy) payload;
            Objects.requireNonNull(proxy);
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
            }
            // provider.get is called only after the debug log, and its result replaces whatever
            // the proxy's holder held before.
            final crash.NativeComponent component = (crash.NativeComponent) provider.get();
            proxy.availableNativeComponent.set(component);
            return;
        }

        default: {
            String sessionId = (String) payload;
            crash.NativeComponent component = (crash.NativeComponent) provider.get();
            component.prepareNativeSession(sessionId);
            return;
        }
    }
  }

  /**
   * Kind 9 maps an HTTP request to an HTTP response, and every other kind groups cursor rows into
   * the payload map and returns null. Checked exceptions escape through sneakyThrow because this
   * method declares none.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object apply(Object input) {
    Object holder=payload;

    switch (kind) {

        case 9: {
          try {
          transport.CctTransportBackend backend = (transport.CctTransportBackend) holder;
          transport.CctTransportBackend.HttpRequest request = (transport.CctTransportBackend.HttpRequest) input;

          Objects.requireNonNull(backend);
          Logging.d("CctTransportBackend", "Making request to: %s", request.url);
          HttpURLConnection conn = (HttpURLConnection) request.url.openConnection();

          // Connection timeout is fixed at 30000 ms (30 s); the read timeout comes from the
          // backend.
          conn.setConnectTimeout(30000);
          conn.setReadTimeout(backend.readTimeoutMillis);
          conn.setDoOutput(true);
          // Redirects are not followed, so a 301, 302 or 307 reaches the branch below and is
          // returned to the caller with its Location URL.
          conn.setInstanceFollowRedirects(false);
          conn.setRequestMethod("POST");
          conn.setRequestProperty(
                  "User-Agent", String.format("datatransport/%s android/", "3.1.0"));
          conn.setRequestProperty("Content-Encoding", "gzip");
          conn.setRequestProperty("Content-Type", "application/json");
          conn.setRequestProperty("Accept-Encoding", "gzip");
          String apiKey = request.apiKey;
          if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey);
          }

          // The body goes through the encoder into a gzip stream, matching the Content-Encoding
          // header set above. Closing the try block finishes the gzip trailer before
          // getResponseCode sends the request, so the response is read only after the whole body
          // is written.
          try (OutputStream outputStream = conn.getOutputStream();
               GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            ((transport.JsonDataEncoder) backend.encoder).write(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
          } catch (ConnectException | UnknownHostException e) {
            Logging.e(
                    "CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new transport.CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
          } catch (EncodingException | IOException e) {
            Logging.e(
                    "CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new transport.CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
          }

          final int responseCode = conn.getResponseCode();
          Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
          Logging.i("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"));
          Logging.i("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"));

          // A missing Location header makes new URL throw MalformedURLException, which the outer
          // catch rethrows unchanged.
          if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                  || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                  || responseCode == 307) {
            String location = conn.getHeaderField("Location");
            return new transport.CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
          } else if (responseCode != HttpURLConnection.HTTP_OK) {
            return new transport.CctTransportBackend.HttpResponse(responseCode, null, 0L);
          } else {
            // The body is gunzipped only when the response says gzip; otherwise the raw stream is
            // parsed. Both streams close when parsing ends.
            try (InputStream inputStream = conn.getInputStream();
                 InputStream inputStream2 =
                         "gzip".equals(conn.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
              BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream2));
              LogResponse response = LogResponseParser.fromJson(reader);
              // Only a 200 carries a wait time, taken from the parsed body's
              // nextRequestWaitMillis; every other code returns zero.
              return new transport.CctTransportBackend.HttpResponse(responseCode, null, response.nextRequestWaitMillis);
            }
          }
          } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
          }
        }

      default: {
          // Column 0 of each row is the event id, and columns 1 and 2 become the two strings of
          // one Metadata. For rows (5,a,b), (5,c,d) and (7,e,f), the map ends as 5 with two
          // entries and 7 with one. A set already in the map is reused, so rows from repeated
          // calls accumulate. The cursor is read to its end but not closed here.
          Map<Long, Set<SQLiteEventStore.Metadata>> metadataByEvent = (Map<Long, Set<SQLiteEventStore.Metadata>>)holder;
          Cursor cursor =(Cursor)input;

          while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set<SQLiteEventStore.Metadata> metadata;
            if ((metadata = metadataByEvent.get(id)) == null) {
              metadata = new HashSet<SQLiteEventStore.Metadata>();
              metadataByEvent.put(id, metadata);
            }
            metadata.add(new SQLiteEventStore.Metadata(
                    cursor.getString(1),
                    cursor.getString(2)
            ));
          }
          // The result lives in the mutated map, so the return value carries nothing.
          return null;
        }
    }
  }

  /**
   * Ignores the incoming result and always returns a finished task that holds the payload
   * response.
   */
  @Override
  public Task then(Object result) {
    remoteconfig.ConfigFetchHandler.FetchResponse response=(remoteconfig.ConfigFetchHandler.FetchResponse)payload;
    return Tasks.forResult(response);
  }

  /**
   * Runs one database or scheduling step, with the result type depending on kind: a database for
   * 13, null for 14 and 12, and whatever clean-up or metrics reset returns for 10 and 11.
   */
  @Override
  public Object execute() {

    switch (kind) {

        // The schema manager's database, and a transaction begun on a database.
        case 13:
          return ((transport.SchemaManager) payload).getWritableDatabase();

        case 14: {
          ((SQLiteDatabase) payload).beginTransaction();
          return null;
        }

        case 10: {
          transport.EventStoreCleanUp cleanUp = (transport.EventStoreCleanUp) payload;
          // Returns the clean-up's own result unchanged, so the caller sees what cleanUp reports.
          return cleanUp.cleanUp();
        }

        case 11: {
          transport.ClientHealthMetricsStore metricsStore = (transport.ClientHealthMetricsStore) payload;
          // The reset's result is passed through as the value of this step.
          return metricsStore.resetClientMetrics();
        }

        default: {
          WorkInitializer initializer = (WorkInitializer) payload;

          // Each active context of the store is scheduled with attempt 1, and nothing is returned.
          for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
          }
          return null;
        }
    }
  }

  /**
   * Kind 18 turns the outcome of enqueuing a crash report into true or false and removes that
   * session's files on success. Any other kind releases the latch whether the task succeeded or
   * failed.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object then(Task task) {
    switch (kind) {

        case 18: {
          SessionReportingCoordinator coordinator = (SessionReportingCoordinator) payload;

          Objects.requireNonNull(coordinator);
          boolean isSuccessful = task.isSuccessful();
          if (isSuccessful) {
            // getResult is called only after isSuccessful is true, so a failed task never reaches
            // the cast.
            ReportWithSessionId appReport = (ReportWithSessionId) task.getResult();
            String sessionId = appReport.getSessionId();
            String message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(sessionId).toString();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
              Log.d("FirebaseCrashlytics", message, null);
            }


            crash.ReportPersistence files = coordinator.reportPersistence;
            String sessionId1 = appReport.getSessionId();
            // One filter keyed by the session id selects matching files in the regular, priority
            // and native report directories, and the three lists are joined into one.
            crash.SessionFileFilter sessionFilter = new crash.SessionFileFilter(sessionId1);
            ArrayList<File> filesToDelete = crash.ReportPersistence.combineReportFiles(
                    crash.ReportPersistence.getFilesInDirectory(files.reportsDirectory, sessionFilter),
                    crash.ReportPersistence.getFilesInDirectory(files.priorityReportsDirectory, sessionFilter),
                    crash.ReportPersistence.getFilesInDirectory(files.nativeReportsDirectory, sessionFilter));

            // Files are removed only after a successful enqueue, so a report that failed to
            // enqueue keeps its files. The result of delete is not read, and the method returns
            // true either way.
            for (File file : filesToDelete) {
              file.delete();
            }

            return true;
          }
          // The failure is logged at warning level with the task's exception, and false is
          // returned with no files touched.
          Log.w(
                  "FirebaseCrashlytics",
                  "Crashlytics report could not be enqueued to DataTransport",
                  task.getException());
          return false;
        }

        default: {
          CountDownLatch latch = (CountDownLatch) payload;

          // Each call lowers the count by one; a thread waiting on the latch goes on once the
          // count reaches zero.
          latch.countDown();
          return null;
        }
    }
  }

  /**
   * Called with each emitted value; the kind decides which screen reacts and what type the value
   * has.
   */
  @Override
  public void onChanged(Object data) {
    switch (kind) {
        case 0: {
          BaseFragment fragment = (BaseFragment) payload;
          String message = (String) data;

          // A fragment with no view shows nothing. Otherwise the walk climbs the parents: a
          // CoordinatorLayout stops it at once, as does a FrameLayout with the content id. Any
          // other FrameLayout is remembered and the walk goes on, so the last such frame below the
          // root is used. If no frame or coordinator is found, an exception is thrown.
          View view = fragment.getView();
          if (view != null) {
            ViewGroup parent = null;
            do {
              if ((view instanceof CoordinatorLayout)) {
                parent = (ViewGroup) view;
                break;
              }
              if ((view instanceof FrameLayout)) {
                if (view.getId() == android.R.id.content) {
                  parent = (ViewGroup) view;
                  break;
                } else {
                  parent = (ViewGroup) view;
                }
              }
              // Moves to the parent, or ends the loop when the parent is not a View, as at the
              // window root.
              if (view != null) {
                ViewParent viewParent = view.getParent();
                view = (viewParent instanceof View) ? (View) viewParent : null;
              }
            } while (view != null);
            if (parent == null) {
              throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            // A short snackbar with the message, under the parent found above.
            Snackbar.make(parent, message, Snackbar.LENGTH_SHORT).show();
          }
          break;
        }


        case 1: {
          ForgotPasswordFragment fragment = (ForgotPasswordFragment) payload;
          Boolean sent = (Boolean) data;

          // Moves to the mail-sent screen by its navigation action, with an empty argument bundle.
          NavHostFragment.findNavController(fragment).navigate(R.id.action_forgetPasswordFragment_to_mailSentFragment, new Bundle());
          break;
        }

        case 2: {
          SignInFragment fragment = (SignInFragment) payload;
          Boolean signedIn = (Boolean) data;
          Intent intent = new Intent(fragment.requireContext(), MainActivity.class);
          // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task, and finishAffinity
          // then closes this activity and those under it with the same affinity, so Back does not
          // return to sign-in.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          fragment.startActivity(intent);

          fragment.requireActivity().finishAffinity();
          break;
        }


        case 3: {
          ChangePasswordFragment fragment = (ChangePasswordFragment) payload;
          Context context = fragment.requireContext();
          // The custom toast shows the done text with a white check icon, success background and
          // default text color for a short time; both flags are passed as true.
          Toasty.custom(
                  context, context.getString(R.string.done), AppCompatResources.getDrawable(context, R.drawable.ic_check_white_24dp), ContextCompat.getColor(context, R.color.successColor),
                  ContextCompat.getColor(context, R.color.defaultTextColor), Toast.LENGTH_SHORT, true, true
          ).show();

          // Returns to the previous screen after the toast is queued.
          NavHostFragment.findNavController(fragment).popBackStack();

          break;
      }


        case 4: {
          ShowContactsFragment fragment = (ShowContactsFragment) payload;
          UserResponse result = (UserResponse) data;
          // A null contact list leaves the adapter as it was.
          List newList = result.getContacts();
          if (newList != null) {
            ContactsAdapter adapter = fragment.getAdapter();
            // The diff must be computed against the adapter's old list before the field is
            // replaced, and the updates are dispatched after it, so the adapter already reports
            // the new list's size when the insert, remove and move notifications arrive.
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(
                    new ListDiffCallback<>(
                            adapter.contacts, newList)
            );
            adapter.contacts = newList;

            Timber.d(newList.toString());
            diff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
          }

          break;
        }

        case 5: {
          ContactUsFragment fragment = (ContactUsFragment) payload;

          // Goes up one level in the navigation graph whatever value was emitted.
          androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
          break;
        }


        case 6: {
          HomeFragment fragment = (HomeFragment) payload;
          UserResponse result = (UserResponse) data;

          // The user id is passed as a string; an id of 42 becomes "42". It is set by a task run
          // on the measurement client's executor rather than on this thread.
          FirebaseAnalytics instance = FirebaseAnalytics.getInstance(fragment.requireContext());
          String userId = String.valueOf(result.getId());
          MeasurementClient measurement =instance.client;
          measurement.executor.execute(new SetUserIdTask(measurement, userId, 0));
          Timber.d("UserDataHome: " + result);

          // The name is set on every emission, even when it is null.
          fragment.getBinding().nameText.setText(result.getName());

          // The image is loaded only when basic info and its image are both non-null and isBlank
          // returns false. Any null counts as empty.
          Boolean isUrlEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getImage() == null ? null : StringsKt.isBlank(result.getBasicInfo().getImage());
          if (isUrlEmpty == null) {
            isUrlEmpty = true;
          }
          if (!isUrlEmpty) {
            ShapeableImageView userImageView = fragment.getBinding().userImage;

            String url = result.getBasicInfo() == null ? null : result.getBasicInfo().getImage();
            if (url == null) {
              url = "";
            }

            ImageLoader.loadImage(userImageView, url, R.drawable.ic_user_avatar);
          }

          // Socials that are null count as empty, so only a non-empty list reaches the adapter, as
          // a mutable copy.
          Boolean areSocialsEmpty = result.getSocials() == null ? null : result.getSocials().isEmpty();
          if (areSocialsEmpty == null) {
            areSocialsEmpty = true;
          }
          if (!areSocialsEmpty) {
            ListAdapter adapter = fragment.adapter;
            // An unassigned adapter goes to throwUninitializedPropertyAccessException, and then throw null raises a
            // NullPointerException.
            if (adapter != null) {
              adapter.submitList(CollectionsKt.toMutableList(result.getSocials()));
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("adapter");
              throw null;
            }
          }

          fragment.getBinding().briefText.setText(result.getBasicInfo() == null ? null : result.getBasicInfo().getBrief());


          List<Job> jobs = result.getJobs();
          if (jobs != null) {
            // Each job adds one line in the form title @ company; two jobs Dev at Shop and Lead at
            // Mill give "Dev @ Shop\nLead @ Mill\n". A null list leaves the text unchanged.
            StringBuilder jobBuilder=new StringBuilder("");
            for (Job job : jobs) {
              jobBuilder.append(job.getTitle() + " @ " + job.getCompany() + "\n");
            }

            fragment.getBinding().jobsText.setText(jobBuilder);
          }

          //setup direct redirect button
          boolean directEnabled = result.getRedirect() == null ? false :
                  result.getRedirect().getDirectOn() == 1;
          // Direct mode is on only when a redirect exists and its flag is exactly 1; it then gets
          // a dark green tint and the on label, and any other value gets black and the off label.
          if (directEnabled) {
            fragment.getBinding().redirectButton.setBackgroundTintList(ResourcesCompat.getColorStateList(fragment.getResources(), R.color.greenDark, null));
            fragment.getBinding().redirectButton.setText(fragment.getString(R.string.leedo_on));
          } else {
            fragment.getBinding().redirectButton.setBackgroundTintList(ResourcesCompat.getColorStateList(fragment.getResources(), R.color.black, null));
            fragment.getBinding().redirectButton.setText(fragment.getString(R.string.leedo_off));
          }


          // Address, phone and socials sections are hidden when their value is null or empty. The
          // cards are only ever set to GONE here, so a card hidden by one emission stays hidden on
          // later ones.
          Boolean isAddressEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getAddress() == null ? null : result.getBasicInfo().getAddress().isEmpty();
          if (isAddressEmpty == null) {
            isAddressEmpty = true;
          }
          if (!isAddressEmpty) {
          } else {
            fragment.getBinding().addressCard.setVisibility(View.GONE);
          }

          Boolean isPhoneEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getPhone() == null ? null : result.getBasicInfo().getPhone().isEmpty();
          if (isPhoneEmpty == null) {
            isPhoneEmpty = true;
          }
          if (!isPhoneEmpty) {
          } else {
            fragment.getBinding().phoneCard.setVisibility(View.GONE);
          }

          Boolean areSocialsEmptyOrNull = result.getSocials() == null ? null : result.getSocials().isEmpty();
          if (areSocialsEmptyOrNull == null) {
            areSocialsEmptyOrNull = true;
          }
          if (!areSocialsEmptyOrNull) {

          } else {
            fragment.getBinding().socialsCard.setVisibility(View.GONE);
          }

          break;
      }

        case 7: {
          MainActivity activity = (MainActivity) payload;
          String value = (String) data;
          // Same new-task pattern as sign-in, in reverse: the auth screen starts in a fresh task
          // and this activity's affinity stack is finished.
          Intent authIntent = new Intent(activity, AuthActivity.class);
          authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          activity.startActivity(authIntent);
          activity.finishAffinity();
          break;
        }


        default: {
          // Fills the contact view much as the home branch does, but shows the slug, leaves out
          // analytics and the redirect button, and opens the redirect URL.
          ViewContactFragment fragment =(ViewContactFragment)payload;
          UserResponse result =(UserResponse) data;

          Boolean isUrlEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getImage() == null ? null : StringsKt.isBlank(result.getBasicInfo().getImage());
          if (isUrlEmpty == null) {
            isUrlEmpty = true;
          }
          if (!isUrlEmpty) {
            ShapeableImageView userImageView = fragment.getBinding().userImage;
            String url = result.getBasicInfo() == null ? null : result.getBasicInfo().getImage();
            if (url == null) {
              url = "";
            }
            ImageLoader.loadImage(userImageView, url, R.drawable.ic_user_avatar);
          }

          // A null slug leaves the text unchanged; slug sam shows as "@sam".
          String name = result.getSlug();
          if (name != null) {
            fragment.getBinding().slugText.setText("@" + name);
          }

          Boolean areSocialsEmptyOrNull = result.getSocials() == null ? null : result.getSocials().isEmpty();
          if (areSocialsEmptyOrNull == null) {
              areSocialsEmptyOrNull = true;
            }

          if (!areSocialsEmptyOrNull) {
            // An adapter that was never assigned raises an error through the Kotlin helper, just
            // as in the home branch.
            ListAdapter adapter = fragment.adapter;
            if (adapter != null) {
              adapter.submitList(CollectionsKt.toMutableList(result.getSocials()));
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("adapter");
              throw null;
            }
          }

          fragment.getBinding().briefText.setText(result.getBasicInfo() == null ? null : result.getBasicInfo().getBrief());
          List<Job> jobs = result.getJobs();

          if (jobs != null) {
            StringBuilder jobBuilder = new StringBuilder("");
            for (Job job : jobs) {
              jobBuilder.append(job.getTitle() + " @ " + job.getCompany() + "\n");
            }
            fragment.getBinding().jobsText.setText(jobBuilder);
          }

          Redirect redirect = result.getRedirect();
          // With a redirect flag of exactly 1, the fragment opens the redirect URL at once;
          // redirect is not null in that case, because a null redirect makes the flag false.
          boolean directEnabled = redirect == null ? false : redirect.getDirectOn() == 1;

          if (directEnabled) {
            fragment.openUri(redirect.getUrl());
          }

          //BEGIN-> remove empty views
          Boolean isAddressEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getAddress() == null ? null : result.getBasicInfo().getAddress().isEmpty();
          if (isAddressEmpty == null) {
            isAddressEmpty = true;
          }

          if (!isAddressEmpty) {
          } else {
              fragment.getBinding().addressCard.setVisibility(View.GONE);
          }

          Boolean isPhoneEmpty = result.getBasicInfo() == null ? null : result.getBasicInfo().getPhone() == null ? null : result.getBasicInfo().getPhone().isEmpty();
          if (isPhoneEmpty == null) {
            isPhoneEmpty = true;
          }

          if (!isPhoneEmpty) {
          } else {
            fragment.getBinding().phoneCard.setVisibility(View.GONE);
          }

          Boolean areSocialsEmptyOrNull1 = result.getSocials() == null ? null : result.getSocials().isEmpty();
          if (areSocialsEmptyOrNull1 == null) {
            areSocialsEmptyOrNull1 = true;
          }

          if (!areSocialsEmptyOrNull1) {
          } else {
            fragment.getBinding().socialsCard.setVisibility(View.GONE);
          }
          //  <->END remove empty views
          break;
      }
    }
  }

  // Rethrows a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so no throws clause is needed. The cast
    // is unchecked and erased at run time, so the original Throwable is thrown unchanged and never
    // wrapped.
    throw (T) thrown;
  }
}
