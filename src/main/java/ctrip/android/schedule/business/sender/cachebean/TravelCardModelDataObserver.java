/*
 * Observer that turns CardModelDataAction notifications into callbacks about a single travel card.
 * update reads the action code and smart trip id, looks the card up in MyTravelListCacheBean, and
 * calls the updated, added or deleted hook. Each hook returns false here, so a subclass overrides
 * only the ones it handles. When a hook returns false and the card was found, onCardModelChanged
 * runs as the fallback.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

import java.util.Observable;
import java.util.Observer;

public class TravelCardModelDataObserver implements Observer{
    
    @Override
    public void update(Observable observable, Object data) {
        boolean result = false;
        if(data instanceof CardModelDataAction) {
            CardModelDataAction action = (CardModelDataAction)data;
            int command = action.code;
            long smartTripId = action.extraData.getAsLong(CardModelDataAction.KEY_SMART_TRIP_ID);
            // The card can come back null. Added and updated events are then dropped, while a
            // delete still fires because it needs only the id.
            ScheduleCardInformationModel cardModel = MyTravelListCacheBean.getInstance().getTravelCardByIdV2(smartTripId);
            
            if (command == CardModelDataAction.ACTION_UPDATED) {
                if (cardModel != null) {
                    result = onCardModelUpdated(cardModel);
                }
            }
            else if(command == CardModelDataAction.ACTION_ADDED) {
                if (cardModel != null) {
                    result = onCardModelAdded(cardModel);
                }
            }
            else if(command == CardModelDataAction.ACTION_DELETED) {
                result = onCardModelDeleted(smartTripId);
            }
            // Fallback example: an ACTION_UPDATED with no override returns false, so
            // onCardModelChanged gets the card. An unknown code also lands here whenever the card
            // resolves.
            if (!result && cardModel != null) {
                onCardModelChanged(cardModel);
            }
        }
    }
    
    public boolean onCardModelUpdated(ScheduleCardInformationModel model) {
        return false;
    }
    
    public boolean onCardModelAdded(ScheduleCardInformationModel model) {
        return false;
    }
    
    public boolean onCardModelDeleted(long smartTripId) {
        return false;
    }
    
    public void onCardModelChanged(ScheduleCardInformationModel model) {
        
    }

}
