package api;

import com.jszy.camera.task.api.model.QueryConfigReq;
import com.jszy.camera.task.api.model.QueryConfigRes;
import com.jszy.camera.task.api.model.QueryUserSignReq;

import app.AppInit;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The task backend at AppInit.host: the checks that decide whether the user may earn gold.
 */
public final class ApiClient {
    /**
     * Built once, when ApiClient is first used, against AppInit.host rather than the config's
     * base_url.
     */
    public static final Service service = RetrofitClient.INSTANCE.build(AppInit.host).create(Service.class);

    public interface Service {
        /** "1" once the user has signed a membership contract, else "0". */
        @POST("task/queryUserSign")
        Call<String> queryUserSign(@Body QueryUserSignReq req);

        /**
         * Same backend and host as queryUserSign.
         */
        @POST("task/queryConfig")
        Call<QueryConfigRes> queryConfig(@Body QueryConfigReq req);
    }
}
