package com.ixmetia.patientapp.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixmetia.patientapp.R;

// May define custom floating button menu group id for FAB using method
// setCustomFabMenuGroupId
public class FabFromOptionsMenuAdapter implements View.OnClickListener {

    /**
     * Mirrors the first item of a menu group onto a floating action button and forwards clicks on
     * the button to that item.
     */
    private FloatingActionButton fab;
    private boolean animateShowHide;
    private Menu menu;
    private int menuItemId;
    private int customFabMenuGroupId;

    public FabFromOptionsMenuAdapter(@NonNull Activity containingActivity,
                                     @IdRes int floatingActionButtonResourceId) {
        // If no view has this id, the null reaches the check in the other constructor, which
        // throws.
        this((FloatingActionButton)
                containingActivity.findViewById(floatingActionButtonResourceId));
    }

    public FabFromOptionsMenuAdapter(@NonNull FloatingActionButton fab) {
        // @NonNull is only an annotation, so null is rejected here at runtime.
        if (fab == null) {
            throw new IllegalStateException("FloatingActionButton cannot be null");
        }
        this.fab = fab;
        this.fab.setBackgroundTintList(ColorStateList.valueOf
                (ContextCompat.getColor(this.fab.getContext(), R.color.colorAccent)));
        this.fab.setOnClickListener(this);
    }

    public void setCustomFabMenuGroupId(int customFabMenuGroupId) {
        this.customFabMenuGroupId = customFabMenuGroupId;
    }

    public void setAnimateShowHide(boolean animateShowHide) {
        this.animateShowHide = animateShowHide;
    }

    @Override
    public void onClick(View view) {
        // menu stays null until prepareFromMenu finds a matching item, so clicks do nothing before
        // then or when no item matched.
        if (menu != null) {
            menu.performIdentifierAction(menuItemId, 0);
        }
    }

    public void prepareFromMenu(@NonNull Menu menu) {
        int fabGroupId;

        // Zero means no custom group was set. In that case the menu group id must equal the
        // button's own view id.
        if (customFabMenuGroupId != 0) {
            fabGroupId = customFabMenuGroupId;

        } else {
            fabGroupId = fab.getId();
        }

        MenuItem floatingActionMenuItem = findFirstFloatingActionButtonMenuItem(menu, fabGroupId);

        // Using the menu item, apply the specific configuration to the FAB.
        prepareFromMenuItem(floatingActionMenuItem);
        // With no matching item, menuItemId is 0 and menu is null, which disables click
        // forwarding.
        menuItemId = floatingActionMenuItem != null ? floatingActionMenuItem.getItemId() : 0;
        this.menu = floatingActionMenuItem != null ? menu : null;

        // Hide the group from the options menu, so that it won't actually be rendered.
        menu.setGroupVisible(fabGroupId, false);
    }

    // Looks up the menu for the first item that's inside the fabGroupId group, or null if there
    // isn't one.
    @Nullable
    private MenuItem findFirstFloatingActionButtonMenuItem(Menu menu, int fabGroupId) {

        MenuItem fabMenuItem;
        for (int i = 0; i < menu.size(); i++) {
            fabMenuItem = menu.getItem(i);
            if (fabMenuItem.getGroupId() == fabGroupId) {
                return fabMenuItem;
            }
        }
        return null;
    }

    // Using a MenuItem, applies the corresponding icon, content description, and enabled state to
    // the associated FAB.
    private void prepareFromMenuItem(@Nullable MenuItem menuItem) {

        // A null item clears the icon and description and disables the button, so no state from an
        // earlier menu remains.
        fab.setImageDrawable(menuItem != null ? menuItem.getIcon() : null);
        fab.setContentDescription(menuItem != null ? menuItem.getTitle() : null);
        fab.setEnabled(menuItem != null && menuItem.isEnabled());

        // If there is a MenuItem, then show the FAB. Else, hide the FAB.
        boolean fabVisible = (menuItem != null);
        // With animation the button uses show() and hide(). Without it the button becomes GONE, so
        // it takes no layout space.
        if (animateShowHide) {
            if (fabVisible) {
                fab.show();
            } else {
                fab.hide();
            }

        } else {
            fab.setVisibility(fabVisible ? View.VISIBLE : View.GONE);
        }
    }
}
