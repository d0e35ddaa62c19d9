package com.syvolin.account.Service;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.support.annotation.RequiresApi;

/**
 * Quick Settings tiles need API 24 (N).
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class MyTileService extends TileService {
    final String LOG_TAG = "MyTileService00";
    /**
     * Called when the tile is added to the User Interface.
     */
    @Override
    public void onTileAdded() {
       // Every callback below sets the same state, so the tile is always shown as active.
       getQsTile().setState(Tile.STATE_ACTIVE);
       getQsTile().updateTile();
    }

    /**
     * Called when the tile is removed from the User Interface.
     */
    @Override
    public void onTileRemoved() {
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    /**
     * Called when the user clicks the tile.
     */
    @Override
    public void onClick() {
       getQsTile().setState(Tile.STATE_ACTIVE);
       getQsTile().updateTile();
    }

    /**
     * Called when the User Interface is listening to this Tile.
     */
    @Override
    public void onStartListening() {
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    /**
     * Called when the User Interface is no longer listening to this Tile.
     */
    @Override
    public void onStopListening() {
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }


}
