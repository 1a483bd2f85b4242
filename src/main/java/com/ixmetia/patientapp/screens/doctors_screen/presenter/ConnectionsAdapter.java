package com.ixmetia.patientapp.screens.doctors_screen.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.doctors_screen.view.ConnectionViewHolder;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Adapter over a live Realm collection of connections, one ConnectionViewHolder per connection.
 * With invitation headers on, the first received and the first sent connection get their header,
 * so the collection must list the received ones first.
 */
public class ConnectionsAdapter extends RealmRecyclerViewAdapter<ConnectionRealm, ConnectionViewHolder> {

    private final ConnectionController connectionController;
    private final boolean showInvitationsHeaders;

    public ConnectionsAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<ConnectionRealm> data,
                              ConnectionController connectionController, boolean showInvitationsHeaders) {
        // Passing true lets the base adapter refresh the list by itself when the Realm data
        // changes.
        super(context, data, true);
        this.connectionController = connectionController;
        this.showInvitationsHeaders = showInvitationsHeaders;
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list's own context, so the row gets the activity's theme.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connection, parent, false);
        return new ConnectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ConnectionViewHolder holder, int position) {
        ConnectionRealm connection = getItem(position);
        // bind hides the header, so a header is shown only after it.
        holder.bind(connection, connectionController);

        if (showInvitationsHeaders && isFirstOfItsKind(position)) {
            if (connection.isReceived()) {
                holder.showIncomeInvitationsHeader();
            } else {
                holder.showOutcomeInvitationsHeader();
            }
        }
    }

    private boolean isFirstOfItsKind(int position) {
        return position == 0 || getItem(position - 1).isReceived() != getItem(position).isReceived();
    }
}
