/*
 * Records one event two ways: a ProductItem saved through the app's event recorder, and an
 * analytics event whose name joins type and childType, with name as its value.
 */
package ads;

import com.calrevex.merge.master.jelly.App;

import app.model.ProductItem;
import app.util.EventTracker;
import codec.StringDecoder;

public class EventLogger {
	public static void logEvent(String name, String type, String productId, String productName, String childType, double value){
		// Fields map across: name becomes the subtitle, childType the summary and value the
		// amount.
		ProductItem sendProduct = new ProductItem();
		sendProduct.setName(productName);
		sendProduct.setType(type);
		sendProduct.setId(productId);
		sendProduct.setSubtitle(name);
		sendProduct.setSummary(childType);
		sendProduct.setAmount(value);
		App.getEventRecorder().save(sendProduct);
		
		// String concatenation turns a null childType into the text null here, before the null
		// check below.
		String eventName = type+StringDecoder.decode(new byte[]{}, "")+childType;
		EventTracker.onEvent(App.instance, eventName, name);
		// The hash comparison picks a candidate case and equals confirms it, so colliding strings
		// do not match.
		if(childType != null) {
			switch(childType.hashCode()){
				case 94750088:
					if(childType.equals(StringDecoder.decode(new byte[]{}, ""))){

					}
					break;
				case 120623625:
					if(childType.equals(StringDecoder.decode(new byte[]{}, ""))){

					}
					break;
			}
		}
	}
}
