/*
 * Pager adapter with two VirtualCallFragment pages, each built fresh by createPage with a
 * "pageValue" argument one above its position.
 */
package app.call.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvitor.mujf.hsy.fragment.VirtualCallFragment;

public class CallPagerAdapter extends FragmentPagerAdapter {

    public CallPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Shifting by one makes page 0 carry pageValue 1 and page 1 carry pageValue 2.
        return createPage(position + 1);
    }

    public final VirtualCallFragment createPage(int value) {

        VirtualCallFragment fragment = new VirtualCallFragment();

        Bundle args = new Bundle();
        args.putInt("pageValue", value);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
