/*
 * Runs one database change on the featured adapter's repository, chosen by mode, as an RxJava
 * Action. The entity is read from the adapter's history, anime or serie field when run executes,
 * not when the task is built.
 */
package app.callbacks;

import com.pluszplayerevo.data.local.entity.Animes;
import com.pluszplayerevo.data.local.entity.Series;

import io.reactivex.functions.Action;
import timber.log.Timber;

public final class RemoveMediaTask implements Action {
    public final int mode;
    public final FeaturedAdapter.FeaturedViewHolder owner;

    public RemoveMediaTask(FeaturedAdapter.FeaturedViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Animes animes;
        Series serie;
        // 0 deletes history, 1 deletes anime with a debug log, 2 inserts anime, 3 inserts serie
        // through the repository, 4 deletes serie through its DAO. Any other mode falls to the
        // history delete after the switch.
        switch (this.mode) {
            case 0: {
                FeaturedAdapter mediaListFragment = this.owner.outer;
                mediaListFragment.repository.historyDao.delete(mediaListFragment.history);
                return;
            }
            case 1: {
                FeaturedAdapter mediaListFragment = this.owner.outer;
                animes = mediaListFragment.anime;
                // The anime is read before the log line, so a null anime field fails here with
                // NullPointerException before the delete.
                Timber.d("Removing %s to database", animes.getName());
                mediaListFragment.repository.animesDao.delete(animes);
                return;
            }
            case 2: {
                FeaturedAdapter mediaListFragment = this.owner.outer;
                animes = mediaListFragment.anime;
                mediaListFragment.repository.animesDao.insert(animes);
                return;
            }
            case 3: {
                FeaturedAdapter mediaListFragment = this.owner.outer;
                serie = mediaListFragment.serie;
                // Unlike the other cases, this one goes through a repository method rather than
                // calling a DAO directly.
                mediaListFragment.repository.insertSerie(serie);
                return;
            }
            case 4: {
                FeaturedAdapter mediaListFragment = this.owner.outer;
                serie = mediaListFragment.serie;
                mediaListFragment.repository.seriesDao.delete(serie);
                return;
            }
            default: 
        }
        FeaturedAdapter mediaListFragment = this.owner.outer;
        mediaListFragment.repository.historyDao.delete(mediaListFragment.history);
    }
}
