/*
 * Exposes a Retrofit service for the task backend's addGold call, built once when the class loads,
 * on AppInit.host rather than the server config's base URL.
 */
package app.api;

import com.jxzy.task.api.models.AddGold;
import com.jxzy.task.api.models.AddGoldResult;

import app.AppInit;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's gold on the task backend.
 */
public final class GoldApi {
    public static final Service service = RetrofitClient.INSTANCE.build(AppInit.host).create(Service.class);

    public interface Service {
        @POST("task/addGold")
        Call<AddGoldResult> addGold(@Body AddGold bean);
    }
}
