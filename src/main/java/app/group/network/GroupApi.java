/*
 * A lazily built singleton that creates the Retrofit GroupService from the shared HttpClient and
 * offers group loading as an RxJava Observable. loadGroups returns a cold Observable. Its
 * GroupListOnSubscribe reads this instance's context and service only when something subscribes.
 */
package app.group.network;

import android.content.Context;

import app.group.model.Group;
import app.group.model.GroupResponse;
import app.network.http.HttpClient;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import rx.Observable;

import java.util.ArrayList;

public class GroupApi {
    private static GroupApi instance = null;
    Context context = null;
    private GroupService service;

    private GroupApi() {
        this.service = HttpClient.getInstance().getRetrofit().create(GroupService.class);
    }

    /**
     * Only the first call stores its context. Later calls return the same instance and ignore
     * their argument.
     */
    public static GroupApi getInstance(Context context) {
        if(instance == null) {
            instance = new GroupApi();
            instance.context = context;
            instance.init();
        }

        return instance;
    }

    public GroupService getService() { return this.service; }
    private void init() {}

    /**
     * No request is made until a subscriber arrives, and each subscription starts a new fetch.
     */
    public Observable<ArrayList<Group>> loadGroups() {
        return Observable.create(new GroupListOnSubscribe(this));
    }

    public interface GroupService {
        @Headers("Accept: application/json")
        @GET
        Observable<GroupResponse> fetchGroups(@Url String url);
    }
}
