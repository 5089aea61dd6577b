/*
 * A serializable bean for one travel note, at indexes 0 to 7: a long id, title, author and author
 * image, district, view count, a list of image entries and a jump URL. Its constructor sets the
 * same realServiceCode as PgcInformationModel. clone starts with super.clone, which copies the
 * imageList reference. It then replaces that shared reference with what BusinessListUtil.cloneList
 * returns for it, while every other field is a primitive or an immutable String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PhotosTravelNotesInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * The id is a long with an Int20 wire type, like the other long ids in these beans, and it is
     * required with a default of 0L.
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long notesId = 0L;


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String authorImage = "";


    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String author = "";


    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String districtName = "";


    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String viewCount = "";



    //集合类型
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            serverType = "ImageInfo",
            type = SerializeType.List
    )
    public ArrayList<ImageInfoModel> imageList = new ArrayList<>();


    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";



    public PhotosTravelNotesInformationModel() {
        super.realServiceCode = "30301104";
    }



    /**
     * newObject stays null if super.clone throws, so null is returned. If cloneList throws, the
     * shallow copy is returned and still shares imageList with this instance.
     */
    public PhotosTravelNotesInformationModel clone() {
        PhotosTravelNotesInformationModel newObject = null;
        try {
            newObject = (PhotosTravelNotesInformationModel) super.clone();

            newObject.imageList = BusinessListUtil.cloneList(imageList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }


}
