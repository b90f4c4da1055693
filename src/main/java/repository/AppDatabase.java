/*
 * Room database singleton holding media, animes, series and history, with a DAO accessor for each.
 */
package repository;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pluszplayerevo.data.local.entity.Animes;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.local.entity.Series;

// The app's local database: favourites, animes, series and history.
@Database(entities = {Media.class, Animes.class, Series.class, History.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static Context owner;

    public static synchronized AppDatabase get(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when called with a different application context than the one it
        // was built with; synchronized keeps two threads from building at once.
        if (instance == null || owner != app) {
            // allowMainThreadQueries lets DAO calls such as ContentRepository.isFavorite run on
            // the main thread.
            instance = Room.databaseBuilder(app, AppDatabase.class, "app.db").allowMainThreadQueries().build();
            owner = app;
        }
        return instance;
    }

    public abstract HistoryDao historyDao();

    public abstract AnimesDao animesDao();

    public abstract SeriesDao seriesDao();

    public abstract FavoritesDao favoritesDao();
}
