package ir.tapsell.plus.a;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the Tapsell Plus SDK's callback (not served here). A success body goes to b, an
 * error body read as E (the second type argument of the subclass) to a(call, error), and a failure,
 * or an error body that can't be read, to a(call, throwable).
 */
public abstract class b<T, E> implements Callback<T> {

    public abstract void b(Call<T> call, T response);

    public abstract void a(Call<T> call, E errorBody);

    public abstract void a(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            b(call, response.body());
            return;
        }
        Type errorType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            E errorBody = new Gson().fromJson(response.errorBody().string(), errorType);
            a(call, errorBody);
        } catch (IOException | JsonParseException e) {
            a(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        a(call, t);
    }
}
