/*
 * Supplies the Koin definition functions that build the app's object graph as a chain: the view
 * model asks for MainRepo, the repository asks for MediaDao, and the DAO is taken from the AppDb
 * built by Room. Each definition resolves its dependency through get, so how KoinModules registers
 * it decides whether an instance is shared or new. The view model definition also fills every
 * holder the gallery screen uses and, when media access allows, starts the first data load.
 */
package app.di

import android.content.Context
import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.filemove.Permissions
import app.main.actions.GalleryViewModel
import X.ObservableString
import app.query.MediaDao
import com.syneza.newgalleryapp.database.AppDb
import com.syneza.newgalleryapp.model.MainRepo
import com.syneza.newgalleryapp.model.ShowBottomSheet
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.ArrayList

object KoinDefinitions {

     val DATABASE = fun Scope.(inst : ParametersHolder): AppDb {
        // Main-thread queries are allowed. When no migration path exists, Room drops and recreates
        // the tables, so stored rows are lost on a schema version change.
        return Room.databaseBuilder(
            androidApplication(),
            AppDb::class.java,
            "MGalley.db"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    }

     val DAO = fun Scope.(inst : ParametersHolder): MediaDao {
        // Resolves AppDb through Koin, so the DAO comes from whatever database the DATABASE
        // definition supplies.
        return get<AppDb>().mediaDao()
    }

     val REPOSITORY = fun Scope.(inst : ParametersHolder): MainRepo {
        return MainRepo(get<MediaDao>())
    }

    val VIEW_MODEL = fun Scope.(inst : ParametersHolder): GalleryViewModel {
        // The context is kept for the loadData calls at the end.
        val context: Context =  androidContext()

        val viewModel =  GalleryViewModel()

        // The repository and all holders below are assigned before loadData runs at the end of
        // this function.
        viewModel.repo = get<MainRepo>()

        viewModel.showProgress = MutableLiveData(false)
        viewModel.liveX = MutableLiveData()
        viewModel.isLoading = ObservableBoolean(false)
        viewModel.adapter = ObservableString()
        viewModel.selectionMode = MutableLiveData(false)
        viewModel.adState = MutableLiveData(false)
        viewModel.loadBanner = MutableLiveData(true)
        viewModel.bannerRequest = MutableLiveData(true)
        viewModel.imageCount = ObservableInt()
        viewModel.videoCount = ObservableInt()

        val showBottomSheet = ShowBottomSheet(false, "")
        viewModel.sheetLive = MutableLiveData(showBottomSheet)

        viewModel.lifetimePriceData = MutableLiveData()
        viewModel.filterStateLive = MutableLiveData(0)
        viewModel.premiumStatus = MutableLiveData(false)
        viewModel.isMediaLoading = MutableLiveData(true)
        viewModel.selectionCancelled = MutableLiveData(false)
        viewModel.refreshRequested = MutableLiveData(false)
        viewModel.resetSearch = MutableLiveData(false)
        viewModel.isMoveAction = MutableLiveData(false)
        viewModel.isCopyAction = MutableLiveData(false)
        viewModel.favoritesChanged = MutableLiveData(false)
        viewModel.splashShowing = true
        viewModel.isMediaProgressShown = MutableLiveData(true)
        viewModel.tabSwitchBlocked = MutableLiveData(false)
        viewModel.isFromLock = MutableLiveData(false)
        // Unlike its neighbours, the selection is a plain list, so changes to it are not observed.
        viewModel.selectedFiles = ArrayList()
        viewModel.oldFiles = MutableLiveData()
        viewModel.refreshFiles = MutableLiveData(false)
        viewModel.replaceFragment = MutableLiveData()
        viewModel.liveH = MutableLiveData()
        viewModel.allMediaLive = MutableLiveData()
        viewModel.currentFiles = MutableLiveData()
        viewModel.fileLiveData = MutableLiveData()
        viewModel.liveJ = MutableLiveData(false)
        viewModel.liveW = MutableLiveData()
        viewModel.liveY = MutableLiveData()
        viewModel.trashFilesLive = MutableLiveData()
        viewModel.secondaryFiles = MutableLiveData()
        viewModel.selectedFilter = MutableLiveData("All")
        viewModel.folderDataFilter = MutableLiveData("All")
        viewModel.liveU = MutableLiveData(false)
        viewModel.flagZ = true

        // From API 30 the load starts without a permission check. Below that, it starts only if
        // hasMediaPermissions is true, so on API 29 without permission the view model is returned
        // unloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            viewModel.loadData(context, true)
        } else if (Permissions.hasMediaPermissions(context)) {

            viewModel.loadData(context, true)
        }

        return  viewModel
    }
}
