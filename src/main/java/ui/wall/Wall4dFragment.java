/*
 * Shows wallpapers from the first asset folder in a two-column grid and opens the viewer on tap.
 * initView hides the list and turns each asset path into a WallItem. lazyLoad later shows the list
 * and attaches the adapter. On each click it refills the shared WallActivity.wallPaths with a
 * window of neighbouring paths, then calls MainActivity.openWall.
 */
package ui.wall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavex.wall.simple.R;
import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.WallActivity;

import java.util.ArrayList;
import java.util.List;

import recycler.base.BaseItemAdapter;
import recycler.listener.ItemClickListener;
import ui.adapter.Wall4dAdapter;
import ui.adapter.WallItem;
import ui.base.BaseFragment;
import ui.base.GridSpacingItemDecoration;

public class Wall4dFragment extends BaseFragment {
    public Wall4dAdapter adapter = null;
    public RecyclerView recyclerView;
    public List<WallItem> items = new ArrayList<>();

    @Override
    public void onVisible() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_wall4d);

        recyclerView = (RecyclerView) findView(R.id.piclist);
        // Kept hidden until lazyLoad has an adapter to show.
        recyclerView.setVisibility(View.GONE);

        //获取壁纸数据
        List<String> assetPath = new ArrayList<>();
        assetPath.add(MainActivity.assetFolders[0]);
        // Each returned path becomes one WallItem in the same order, so a grid position indexes
        // the same path in both lists.
        List<String> pathList = MainActivity.listAssetUrls(assetPath);
        int num = pathList.size();
        for(int i=0;i<num;i++){
            WallItem wallItem = new WallItem();
            wallItem.path = pathList.get(i);
            items.add(wallItem);
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void afterInitView(Bundle savedInstanceState) {
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(),1));
    }

    @Override
    public void lazyLoad() {
        recyclerView.setVisibility(View.VISIBLE);

        adapter = new Wall4dAdapter(items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Requires the hosting activity to be MainActivity, since the click handler casts
        // getActivity() to it.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                // Pass the tapped wallpaper plus its neighbours (6 in total) to the viewer
                WallActivity.wallPaths.clear();
                // Example with 20 items: tapping 16 (>= 14) gives 16 first, then 14, 15, 17, 18,
                // 19. The list holds six entries (all of them in a smaller folder), tapped path first.
                if(position >= items.size()-6){
                    WallActivity.wallPaths.add(items.get(position).path);
                    // Math.max stops the start from going below 0 when the folder holds fewer than
                    // six items. The tapped index lies in this range, so it is skipped to avoid
                    // adding it twice.
                    for(int i=Math.max(0, items.size()-6);i< items.size();i++){
                        if(i != position){
                            WallActivity.wallPaths.add(items.get(i).path);
                        }
                    }
                }
                else{
                    // Here position is at most size - 7, so position + 5 stays in range; e.g.
                    // tapping 3 of 20 passes paths 3 through 8, tapped one first.
                    for(int i=position;i<position+6;i++){
                        WallActivity.wallPaths.add(items.get(i).path);
                    }

                }
                ((MainActivity)getActivity()).openWall(items.get(position).path);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
