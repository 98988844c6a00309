/*
 * Hosts the app's start, editor and creations fragments, and routes user actions and incoming
 * share or edit intents to them. onCreate binds the toolbar and shows the start fragment, unless
 * the launch intent is ACTION_EDIT or ACTION_SEND. It then opens the local database and either
 * downloads the app list or reads the cached rows. handleAction stores each request in
 * pendingAction before checking permissions, so onRequestPermissionsResult can replay it after a
 * grant. Picked or captured images come back through onActivityResult, are turned into a file path
 * and are opened in the editor fragment.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.ads.Start;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppItem;
import unnamed.CaptureManager;
import unnamed.FragmentHostActivity;
import unnamed.ImageStorage;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.PermissionManager;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import unnamed.ServerConfig;
import com.android.volley.VolleyError;
import unnamed.VolleySingleton;

public class You_Cam_StartActivity extends FragmentHostActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ImageStorage imageStorage;
    private CaptureManager captureManager;

    /**
     * Set by processIntentUri and read only by the BEAUTY_INTENT_FILTER branch of handleAction,
     * which may run later, after a permission prompt.
     */
    private Uri intentUri;
    /**
     * Returned by openCamera and read by the request 202 branch of onActivityResult; while it is
     * null that branch is skipped.
     */
    private Uri cameraUri;

    /**
     * Last action passed to handleAction, kept so it can be run again once permissions are
     * granted.
     */
    private String pendingAction;
    Context activityContext;

    /**
     * Opened in onCreate; fetchAppList and loadHomeData both use it, so neither may run before
     * onCreate has opened it.
     */
    public static SQLiteDatabase database;
    /**
     * Both fetchAppList and loadHomeData assign a new list here rather than clearing it, so any
     * code holding the old reference keeps the old items.
     */
    public static ArrayList<AppItem> apps = new ArrayList<>();

    /**
     * The URI is stored before the action runs because handleAction reads it from the field, not
     * from a parameter.
     */
    private void processIntentUri (Uri intentUri) {
        this.intentUri = intentUri;
        handleAction("BEAUTY_INTENT_FILTER");
    }

    private static boolean databaseExists(Context context, String databaseName) {
        File dbFile = context.getDatabasePath(databaseName);
        return dbFile.exists();
    }

    /**
     * A null path, such as an unresolved URI or result, does nothing; otherwise the path goes in
     * the bundle under SELECTED_IMAGES for the editor fragment.
     */
    private void openSelectedImages (String filePath) {
        if (filePath != null) {
            Bundle replaceBundle = new Bundle();
            replaceBundle.putString("SELECTED_IMAGES", filePath);
            replaceFragmentSlide(You_Cam_Frag.class.getName(), You_Cam_StartFrag.class.getName(), replaceBundle);
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Decrypts the list and image base URLs into ServerConfig, then GETs the list. On success the
     * table and apps are rebuilt from the Variable array. On error the response is only logged,
     * and the table and apps are left as they were.
     */
    private void fetchAppList () {


        // If decryption throws, the trace is printed and the request goes to whatever URL
        // ServerConfig already holds.
        try {
            ServerConfig.appListUrl = ServerConfig.decrypt(ServerConfig.encryptedAppListUrl, "*****");
            ServerConfig.imageBaseUrl = ServerConfig.decrypt(ServerConfig.encryptedImageBaseUrl, "*****");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerConfig.appListUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The table is emptied before parsing, so if a JSONException stops the
                            // loop, only the rows inserted before it remain.
                            database.execSQL("delete from "+ "Tbl_App");
                            apps = new ArrayList<AppItem>();
                            JSONArray jsonArray = response.getJSONArray("Variable");

                            for (int i= 0; i< jsonArray.length(); i++)
                            {
                                JSONObject json = jsonArray.getJSONObject(i);
                                Log.println(Log.ASSERT,"JSONArray","entry");
                                // Only entries from this one account are kept; every other entry
                                // is dropped from both the table and the list.
                                if(json.getString("app_account").equals("Sample Studio")) {
                                    Log.println(Log.ASSERT,"fdgergfew","https://play.google.com/store/apps/details?id="+getPackageName());
                                    // The entry whose link is this app's own store page is
                                    // skipped: for package a.b, a link ending in details?id=a.b is
                                    // logged and not stored.
                                    if(json.getString("app_link").equals("https://play.google.com/store/apps/details?id="+getPackageName()))
                                    {
                                        Log.println(Log.ASSERT,"fdgergfew","https://play.google.com/store/apps/details?id="+getPackageName());
                                    }
                                    else
                                    {
                                        // Every apostrophe is replaced by "+" so the quoted SQL
                                        // literal stays intact, e.g. Ann's becomes Ann+s;
                                        // loadHomeData turns "+" back into "'". The link goes into
                                        // the package_name column, and logo and banner are
                                        // prefixed with the image base URL.
                                        database.execSQL("INSERT INTO Tbl_App(s_id,app_name,package_name,app_account,app_logo,app_banner)" +
                                                "VALUES(null," +
                                                "'"+json.getString("app_name").replaceAll("'","+") + "'," +
                                                "'"+json.getString("app_link").replaceAll("'","+") + "'," +
                                                "'"+json.getString("app_account").replaceAll("'","+") + "'," +
                                                "'"+ServerConfig.imageBaseUrl + json.getString("app_logo").replaceAll("'","+") + "'," +
                                                "'"+ServerConfig.imageBaseUrl + json.getString("app_banner").replaceAll("'","+") + "'" +
                                                ")");
                                        // The in-memory item gets the raw strings, without the "+"
                                        // replacement used for the table.
                                        AppItem item=new AppItem();
                                        item.setName(json.getString("app_name"));
                                        item.setLink(json.getString("app_link"));
                                        item.setLogo(ServerConfig.imageBaseUrl+json.getString("app_logo"));
                                        item.setBanner(ServerConfig.imageBaseUrl+json.getString("app_banner"));
                                        item.setAccount(json.getString("app_account"));
                                        apps.add(item);
                                        Log.println(Log.ASSERT,"icon"
                                                ,ServerConfig.imageBaseUrl+json.getString("app_logo"));
                                    }
                                }

                            }

                            // The adapter is set on the fragment's static view when the start
                            // fragment has created it; a launch straight into the editor has none.
                            You_Cam_StartFrag.AppListAdapter adapter= new You_Cam_StartFrag.AppListAdapter(apps,You_Cam_StartActivity.this);
                            if (You_Cam_StartFrag.recyclerView != null) You_Cam_StartFrag.recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("e==>", " --error-- " + error.getMessage());
                    }
                });


        // Timeout of 500000 ms, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Each branch acts only when checkPermissions returns true; otherwise nothing happens here,
     * and the stored pendingAction is run again from onRequestPermissionsResult for request codes
     * 101 or 102. Unknown actions are stored but do nothing.
     */
    public void handleAction (String action) {
        pendingAction = action;

        if (action.equals("EDIT")) {
            if (PermissionManager.getInstance().checkPermissions(this)) captureManager.openGallery(this);
        }

        else if (action.equals("CAMERA")) {
            // The URI is kept so the matching onActivityResult branch can read the captured image
            // from it.
            if (PermissionManager.getInstance().checkPermissions(this)) cameraUri = captureManager.openCamera(this);
        }

        else if (action.equals("BEAUTY_GALLERY_CREATIONS")) {
            if (PermissionManager.getInstance().checkPermissions(this)) replaceFragmentSlide(You_Cam_CreationFragment.class.getName(), You_Cam_StartFrag.class.getName(), null);
        }

        else if (action.equals("BEAUTY_INTENT_FILTER")) {
            if (PermissionManager.getInstance().checkPermissions(this)) {
                // Fetched again if the field is still null, so this branch does not fail on a null
                // imageStorage.
                if (imageStorage == null) imageStorage = ImageStorage.getInstance();
                openSelectedImages(imageStorage.getImagePath(this, intentUri, ".jpg"));
            }
        }
    }

    /**
     * The table name is bound as a query parameter, and the result is true when sqlite_master has
     * at least one matching row.
     */
    public boolean tableExists(SQLiteDatabase mDatabase, String mTableName) {
        Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{mTableName});
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Rebuilds apps from the cached table for offline starts; when the table is empty, apps keeps
     * its earlier contents.
     */
    public void loadHomeData()
    {
        Log.println(Log.ASSERT,"getHomeData","getHomeData");
        Cursor c = database.rawQuery("SELECT * FROM Tbl_App",null);
        if (c.getCount() > 0) {
            apps = new ArrayList<AppItem>();
            while (c.moveToNext()) {
                AppItem item = new AppItem();
                // Column indexes follow the CREATE TABLE order: 1 name, 2 link, 3 account, 4 logo,
                // 5 banner. Apostrophes are stored as "+", so each "+" reads as an apostrophe again.
                item.setName(c.getString(1).replaceAll("\\+", "'"));
                item.setLink(c.getString(2).replaceAll("\\+", "'"));
                item.setLogo(c.getString(4).replaceAll("\\+", "'"));
                item.setBanner(c.getString(5).replaceAll("\\+", "'"));
                item.setAccount(c.getString(3).replaceAll("\\+", "'"));
                apps.add(item);
            }

        }
        c.close();

    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String selectedFilePath = null;

        // Request 201 resolves the path from the returned Intent, while request 202 ignores data
        // and uses the stored cameraUri.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            selectedFilePath = imageStorage.getImagePathFromResult(this, data);
        }

        else if (requestCode == 202 && resultCode == Activity.RESULT_OK && cameraUri != null) {
            selectedFilePath = imageStorage.getImagePath(this, cameraUri, ".jpg");
        }

        // Cancelled or unmatched results leave the path null, so nothing opens.
        if (selectedFilePath != null) openSelectedImages(selectedFilePath);
    }



    /**
     * Checks fragments by tag in a fixed order: editor, then start, then creations. Only the first
     * visible one handles back; otherwise the default behaviour runs.
     */
    @Override
    public void onBackPressed () {

        You_Cam_Frag editorFragment = (You_Cam_Frag) getSupportFragmentManager().findFragmentByTag(You_Cam_Frag.class.getName());
        You_Cam_StartFrag startFragment = (You_Cam_StartFrag) getSupportFragmentManager().findFragmentByTag(You_Cam_StartFrag.class.getName());
        You_Cam_CreationFragment creationFragment = (You_Cam_CreationFragment) getSupportFragmentManager().findFragmentByTag(You_Cam_CreationFragment.class.getName());

        if (editorFragment != null && editorFragment.isVisible()) {
            editorFragment.goBack();
            // After goBack, the start fragment is looked up again. It is missing when the activity
            // was launched straight into the editor by a share or edit intent, so it is created
            // here.
            startFragment = (You_Cam_StartFrag) getSupportFragmentManager().findFragmentByTag(You_Cam_StartFrag.class.getName());
            if (startFragment == null) replaceFragmentSlide(You_Cam_StartFrag.class.getName(), null, null);
        } else if (startFragment != null && startFragment.isVisible()) {
            // Back from the start screen leaves this activity for Start and finishes it, instead
            // of popping the back stack.
            startActivity(new Intent(this,Start.class));
            You_Cam_StartActivity.this.finish();
        } else if (creationFragment != null && creationFragment.isVisible()) {
            creationFragment.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The fragment is shown before the database opens, but the network response that uses the
     * database arrives only after onCreate has finished.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setToolbar(toolbar);

        captureManager = CaptureManager.getInstance();
        imageStorage = ImageStorage.getInstance();

        Intent callingIntent = getIntent();
        // Share or edit launches go through onNewIntent, so the start fragment is not created on
        // this path.
        if (callingIntent != null && callingIntent.getAction() != null && (
                (callingIntent.getAction().equals(Intent.ACTION_EDIT)) ||
                        callingIntent.getAction().equals(Intent.ACTION_SEND))) onNewIntent(callingIntent);
        else replaceFragmentSlide(You_Cam_StartFrag.class.getName(), null, null);


        //call databse
        activityContext = this;
        // Must be opened before fetchAppList or loadHomeData runs below.
        database =  openOrCreateDatabase("Recommandation", Context.MODE_PRIVATE, null);
        Log.println(Log.ASSERT, "Recommandation", "" + databaseExists(activityContext, "Recommandation"));
        // Column order matters because loadHomeData reads the columns by index.
        database.execSQL("CREATE TABLE IF NOT EXISTS Tbl_App(s_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name varchar NOT NULL, package_name varchar NOT NULL, app_account varchar NOT NULL , app_logo varchar NOT NULL , app_banner varchar NOT NULL)");
        Log.println(Log.ASSERT, "tbll", "" + tableExists(database,"Tbl_App"));

        // Online starts refresh the table from the server; offline starts fall back to the cached
        // rows.
        if(isNetworkConnected())
        {
            //--------------call APP list -------------
            fetchAppList();

        }
        else
        {
            loadHomeData();
        }


    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getAction() != null) {
            // For ACTION_SEND only the first ClipData item is used; a missing ClipData throws
            // inside the try and is only printed.
            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                try {
                    ClipData clipData = intent.getClipData();
                    int clipCount = clipData.getItemCount();
                    if (clipCount > 0) processIntentUri(clipData.getItemAt(0).getUri());
                }

                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (intent.getAction().equals(Intent.ACTION_EDIT)) {
                try {
                    // For ACTION_EDIT the URI comes from getData; a null URI is passed on
                    // unchanged to processIntentUri.
                    processIntentUri(intent.getData());
                }

                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes replay the pending action, and only the first grant result is checked; other
        // codes are ignored.
        switch (requestCode) {
            case 101:
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleAction(pendingAction);
                }
                break;
        }
    }
}
