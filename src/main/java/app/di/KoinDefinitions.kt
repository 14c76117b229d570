package app.di

import android.content.Context
import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.filemove.Permissions
import app.main.actions.GalleryViewModel
import app.observable.ObservableString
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
        // Resolves the AppDb singleton, so the DATABASE definition must be registered in the same
        // Koin graph.
        return get<AppDb>().mediaDao()
    }

     val REPOSITORY = fun Scope.(inst : ParametersHolder): MainRepo {
        return MainRepo(get<MediaDao>())
    }

    val VIEW_MODEL = fun Scope.(inst : ParametersHolder): GalleryViewModel {
        val context: Context =  androidContext()

        val viewModel =  GalleryViewModel()

        // Every field is assigned before loadData runs, so none of them is still unset when
        // loading starts.
        viewModel.repo = get<MainRepo>()

        viewModel.isSearching = MutableLiveData(false)
        viewModel.searchResults = MutableLiveData()
        viewModel.isLoading = ObservableBoolean(false)
        viewModel.titleText = ObservableString()
        viewModel.isLoadingMore = MutableLiveData(false)
        viewModel.backLive = MutableLiveData(false)
        viewModel.hasMoreData = MutableLiveData(true)
        viewModel.moreLive = MutableLiveData(true)
        viewModel.selectedCount = ObservableInt()
        viewModel.totalCount = ObservableInt()

        val showBottomSheet = ShowBottomSheet(false, "")
        viewModel.sheetLive = MutableLiveData(showBottomSheet)

        viewModel.liveQuery = MutableLiveData()
        viewModel.liveObj = MutableLiveData(0)
        viewModel.liveGrid = MutableLiveData(false)
        viewModel.liveBack = MutableLiveData(true)
        viewModel.liveView = MutableLiveData(false)
        viewModel.cameraLive = MutableLiveData(false)
        viewModel.lockSwitch = MutableLiveData(false)
        viewModel.startIntent = MutableLiveData(false)
        viewModel.videoIntent = MutableLiveData(false)
        viewModel.selectCheck = MutableLiveData(false)
        viewModel.selectable = true
        viewModel.selectCollapsed = MutableLiveData(true)
        viewModel.isRefreshing = MutableLiveData(false)
        viewModel.isDeleting = MutableLiveData(false)
        viewModel.selectedItems = ArrayList()
        viewModel.imageLiveData = MutableLiveData()
        viewModel.isEmpty = MutableLiveData(false)
        viewModel.folderLiveData = MutableLiveData()
        viewModel.videoLiveData = MutableLiveData()
        viewModel.albumLiveData = MutableLiveData()
        viewModel.favouriteLiveData = MutableLiveData()
        viewModel.recentLiveData = MutableLiveData()
        viewModel.isPermissionGranted = MutableLiveData(false)
        viewModel.liveStr = MutableLiveData()
        viewModel.liveUri = MutableLiveData()
        viewModel.trashLiveData = MutableLiveData()
        viewModel.hiddenLiveData = MutableLiveData()
        // Both filters start at "All".
        viewModel.selectedFilter = MutableLiveData("All")
        viewModel.selectedAlbumFilter = MutableLiveData("All")
        viewModel.isRenaming = MutableLiveData(false)
        viewModel.isFirstLoad = true

        // On Android R and above, loading starts without a check. Below R, it starts only when
        // media permissions are granted. Otherwise nothing is loaded here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            viewModel.loadData(context, true)
        } else if (Permissions.hasMediaPermissions(context)) {

            viewModel.loadData(context, true)
        }

        return  viewModel
    }
}
