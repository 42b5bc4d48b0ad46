/*
 * Shows the eight playable characters in a two-column grid and lets the player spend stored coins
 * to unlock one or switch which unlocked one is active. getList builds the models from fixed ids
 * and prices, then reads each unlock flag and the "current_role" id from CommonPreference. The
 * Adapter keeps the same model objects, and one shared click listener either buys an item (deduct
 * coins, persist the unlock, then select it) or just selects it. Every selection stores
 * "current_role" and posts a SwitchGameRoleEvent, and onDestroy posts GameLifeCycleEvent(false).
 * The SoundHelper only exists after onViewCreated, so the listener wired earlier in onCreateView
 * checks it for null.
 */
package com.fenravo.happy.chicken.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.happy.chicken.game.game.SoundHelper;
import com.fenravo.happy.chicken.game.game.event.GameLifeCycleEvent;
import com.fenravo.happy.chicken.game.game.event.SwitchGameRoleEvent;
import com.fenravo.happy.chicken.game.game.model.ShopItemModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopFragment extends Fragment {
    private Adapter mAdapter;
    private SoundHelper mSoundHelper = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shop, null);
        root.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
                PhUtilsKt.INSTANCE.onHappyMoment((AppCompatActivity) requireActivity(),1000);
            }
        });
        RecyclerView listView = root.findViewById(R.id.list);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mAdapter = new Adapter(getList());
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the model set in ViewHolder.bind, the same object held in the
                // adapter's list, so later changes to unlock or select show up on the next rebind.
                ShopItemModel model = (ShopItemModel) v.getTag();
                if (!model.unlock) {
                    int coins = CommonPreference.getInt(getContext(), "key_game_coin", 0);
                    // Example: with 1000 coins, tapping the 600-coin item stores 400, unlocks and
                    // selects it, and plays the gold sound. With 500 coins, a toast appears and
                    // nothing is stored. The free "big_chicken" never reaches here because getList
                    // always marks it unlocked.
                    if (coins >= model.coin) {
                        coins -= model.coin;
                        CommonPreference.putInt(getContext(), "key_game_coin", coins);
                        mAdapter.updateUnlockAndSelect(model);
                        if (mSoundHelper != null) {
                            mSoundHelper.playSound(SoundHelper.mGold);
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.coin_not_enough, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Tapping the already selected item does nothing, so no repeated role event is
                    // posted.
                    if (!model.select) {
                        mAdapter.updateSelect(model);
                    }
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.addItemDecoration(new SpacesItemDecoration(SizeUtil.dp2px(10.0F)));

        // Returning true consumes every touch on the shop's root, so taps on empty areas are not
        // passed on to views behind it.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mSoundHelper stays null until this point, which is why the purchase path checks it
        // before playing a sound.
        mSoundHelper = new SoundHelper();
        mSoundHelper.loadRes(getContext());
    }

    public List<ShopItemModel> getList() {
        List<ShopItemModel> list = new ArrayList<>();
        list.add(new ShopItemModel("big_chicken", 0, 1, R.drawable.shop_chick));
        list.add(new ShopItemModel("big_chicken_2", 600, 2, R.drawable.shop_chick2));
        list.add(new ShopItemModel("big_duck", 2400, 3, R.drawable.shop_duck));
        list.add(new ShopItemModel("big_turtle", 7200, 4, R.drawable.shop_turtle));
        list.add(new ShopItemModel("big_ostrich", 14400, 5, R.drawable.shop_ostrich));
        list.add(new ShopItemModel("big_penguin", 36000, 6, R.drawable.shop_penguin));
        list.add(new ShopItemModel("big_dino", 86400, 7, R.drawable.shop_dino));
        list.add(new ShopItemModel("big_alien", 201600, 8, R.drawable.shop_alien));

        // When no role has been stored yet, "big_chicken" counts as selected.
        String currentRole = CommonPreference.getString(GlobalContext.getContext(), "current_role", "big_chicken");

        // The unlock key is the id plus "-unlock", for example "big_duck-unlock".
        // Adapter.updateUnlockAndSelect writes the same key.
        for (ShopItemModel model : list) {
            // the default chicken is always unlocked
            model.unlock = CommonPreference.getBoolean(getContext(), model.id + "-unlock", false) || model.id.equals("big_chicken");
            model.select = model.id.equals(currentRole);
        }
        return list;
    }

    /**
     * Adds space only below each cell. The horizontal gaps come from the cell width computed in
     * ViewHolder.create.
     */
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private final int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy calls destroy without a null check, so it relies on onViewCreated having
        // already created the helper.
        mSoundHelper.destroy();
        EventBus.getDefault().post(new GameLifeCycleEvent(false));
    }

    /**
     * Holds the shop models and applies one click listener to every row. It also owns the writes
     * that persist unlocks and the current role.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private View.OnClickListener clickListener;
        private final List<ShopItemModel> list = new ArrayList<>();

        public Adapter(List<ShopItemModel> list) {
            // Only references are copied, so the models passed in and the ones mutated here are
            // the same objects.
            this.list.addAll(list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(list.get(position));
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

        /**
         * The unlock is persisted first and then the matching entry is marked. The method then
         * calls updateSelect, so every purchase also makes the bought item the current role.
         */
        public void updateUnlockAndSelect(ShopItemModel model) {
            CommonPreference.putBoolean(GlobalContext.getContext(), model.id + "-unlock", true);
            for (ShopItemModel m : list) {
                if (TextUtils.equals(m.id, model.id)) {
                    m.unlock = true;
                    break;
                }
            }
            notifyDataSetChanged();
            updateSelect(model);
        }

        /**
         * Ids in getList are distinct, so after this loop only the chosen model has select set to
         * true. Listeners receive the new role through the event's id.
         */
        public void updateSelect(ShopItemModel model) {
            CommonPreference.putString(GlobalContext.getContext(), "current_role", model.id);
            for (ShopItemModel m : list) {
                m.select = TextUtils.equals(model.id, m.id);
            }
            notifyDataSetChanged();
            EventBus.getDefault().post(new SwitchGameRoleEvent(model.id));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            public static ViewHolder create(ViewGroup parent) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
                // Example: on a 1080 px screen where 60 dp is 180 px, the width is (1080 − 180) /
                // 2 = 450 and the height is (int)(450 × 1.23) = 553.
                int width = (SizeUtil.getScreenWidth() - SizeUtil.dp2px(60.0F)) / 2;
                root.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width * 1.23f)));
                return new ViewHolder(root);
            }

            ImageView selectView;
            TextView textView;
            ImageView itemImg;
            View pricePanel;

            /**
             * Holders are recycled, so the check mark is hidden first and then shown again only
             * for an unlocked, selected model. The price panel is visible only while the model is
             * locked.
             */
            public void bind(ShopItemModel model) {
                itemView.setTag(model);
                selectView.setVisibility(View.INVISIBLE);
                itemImg.setImageResource(model.res);
                textView.setText(String.valueOf(model.coin));

                if (!model.unlock) {
                    pricePanel.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.INVISIBLE);
                } else {
                    if (model.select) {
                        selectView.setVisibility(View.VISIBLE);
                        pricePanel.setVisibility(View.INVISIBLE);
                    } else {
                        selectView.setVisibility(View.INVISIBLE);
                        pricePanel.setVisibility(View.INVISIBLE);
                    }
                }
            }

            ViewHolder(View itemView) {
                super(itemView);
                selectView = itemView.findViewById(R.id.item_checked);
                textView = itemView.findViewById(R.id.item_coin);
                itemImg = itemView.findViewById(R.id.item_img);
                pricePanel = itemView.findViewById(R.id.item_price_container);
            }
        }
    }
}
