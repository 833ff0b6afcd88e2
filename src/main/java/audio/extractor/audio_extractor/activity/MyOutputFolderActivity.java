/*
 * Shows saved outputs in five tabs, one MyoutputFragment per feature, and selects the tab for the
 * feature named in the incoming "Type" extra. onCreate binds the views, then starts a version
 * check on the shared Retrofit client, with VersionCheckObserver receiving the result on the main
 * thread. It then connects the ViewPager2 to the TabLayout and posts the tab jump. Pressing Back
 * clears the task and starts MainActivity fresh. The CompositeDisposable is disposed both on Back
 * and in onDestroy.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.audio.callbacks.VersionCheckObserver;
import app.network.ApiClient;
import app.network.VersionApi;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.other.MyoutputFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyOutputFolderActivity extends AppCompatActivity {
    public CompositeDisposable disposable;
    public ProgressBar progressBar;
    @BindView(R.id.tabs_output_folder)
    public TabLayout tabs_output_folder;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager2;
    /**
     * Defaults to an empty string rather than null, because the later switch on type would throw
     * on null. Empty lands in the default case, tab 0.
     */
    public String type = "";
    /**
     * The page order, which the jump switch below and MyoutputFragment's typeIndex follow.
     */
    public static final String[] PAGES = {"VideoToAudio", "VideoCutter", "AudioCutter", "AudioMerge", "AudioConverter"};
    /**
     * Indexed the same way as PAGES, so the tab at position i is labelled for the page created at
     * position i.
     */
    public static final String[] TAB_LABELS = {"Video to Audio", "Video Cutter", "Audio Cutter", "Audio Merge", "Audio Converter"};

    /**
     * Creates one fragment per position. pageCount must not exceed PAGES.length, or createFragment
     * indexes past the end of the array.
     */
    public class OutputPagerAdapter extends FragmentStateAdapter {
        public int pageCount = 1;

        public OutputPagerAdapter(FragmentActivity host, int pageCount) {
            super(host);
            this.pageCount = pageCount;
        }

        @Override
        public int getItemCount() {
            return this.pageCount;
        }

        @Override
        public Fragment createFragment(int position) {
            Bundle arguments = new Bundle();
            // Each fragment receives its page name under the same "Type" key that the activity
            // itself reads.
            arguments.putString("Type", PAGES[position]);
            MyoutputFragment fragment = new MyoutputFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Disposal errors are swallowed so that navigation always continues.
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        } catch (Exception e) {
        }
        Intent intent = new Intent(this, MainActivity.class);
        // finishAffinity closes this activity and every activity below it in the task, so the new
        // MainActivity becomes the only screen and Back will not return here.
        finishAffinity();
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_output_folder);
        // The @BindView fields stay null until this call, so no view may be touched before it.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.disposable = new CompositeDisposable();
        if (getIntent().getExtras() != null) {
            // The extras are null when the activity is started without a bundle; type then keeps
            // its empty default.
            this.type = getIntent().getExtras().getString("Type", "");
        }
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        // Build the shared Retrofit client on first use
        if (ApiClient.client == null) {
            ApiClient.client = new Retrofit.Builder()
                    .baseUrl("https://www.service.example/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // that the observer can update views.
        ApiClient.client.create(VersionApi.class).fetchVersions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckObserver(this));
        // The count of 5 matches PAGES and TAB_LABELS, which covers every position the tab jump
        // can choose.
        this.viewPager2.setAdapter(new OutputPagerAdapter(this, 5));
        TabLayout tabLayout = this.tabs_output_folder;
        ViewPager2 pager = this.viewPager2;

        // attach() must come after setAdapter, because TabLayoutMediator throws when it is
        // attached to a pager that has no adapter.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(TAB_LABELS[position]);
            }
        });
        tabLayoutMediator.attach();
        // Posting the jump defers it until after the pending layout pass, once the pager has its
        // pages.
        this.viewPager2.post(new Runnable() {
            @Override
            public void run() {
                ViewPager2 viewPager2 = MyOutputFolderActivity.this.viewPager2;
                // Open the tab that belongs to the feature this screen was started from
                int position;
                // The positions match PAGES indexes. For example, "AudioMerge" gives 3.
                // "VideoToAudio", "VideoToAudioBatch", "AudioConverterBatch" and unknown values
                // all fall to 0.
                switch (type) {
                    case "VideoCutter":
                        position = 1;
                        break;
                    case "AudioConverter":
                        position = 4;
                        break;
                    case "AudioMerge":
                        position = 3;
                        break;
                    case "AudioCutter":
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
                viewPager2.setCurrentItem(position, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This dispose is guarded the same way as in onBackPressed, because Back may already
            // have disposed the container.
            if (!(this.disposable == null || this.disposable.isDisposed())) {
                this.disposable.dispose();
            }
        } catch (Exception e) {
        }
    }
}
