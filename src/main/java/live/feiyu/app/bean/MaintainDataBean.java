/*
 * Describes one maintenance part: its name, two price strings, a pre-wash id and flag, a tested
 * flag, a description block, two image strings, a list of flaw items and a list of image records.
 * Four inner classes model the description (a title plus a list of title/desc pairs), each flaw
 * item, and each image's stored metadata. Only accessors exist, with no checks or derived values.
 * Unset objects and lists read back as null, ints as 0 and booleans as false.
 */
package live.feiyu.app.bean;

import java.util.List;

/**
 * class describe: 保养部位item的bean类
 */
public class MaintainDataBean {

    private String part_name;
    /**
     * market_wash_price and wash_price are separate strings. No arithmetic or comparison between
     * them happens here, so any parsing or formatting is left to the code that reads them.
     */
    private String market_wash_price;
    private String wash_price;
    /**
     * pre_wash_id and is_pre_wash are set independently, and nothing keeps the id present only
     * when the flag is true.
     */
    private String pre_wash_id;
    private MaintainPartDescShowBean part_desc;      //部位的说明文案
    private String part_desc_image;       //部位的说明图片
    private String wash_flaw_image;       //维护条目的说明图片
    private boolean is_pre_wash;//商品是否 提前预约保养项

    private boolean is_wash_part;//保养部位是否被测试
    private List<WashFlawBean> wash_flaw;//维护条目
    private List<MaintainBean> images_list;//图片列表


    /**
     * These boolean getters follow the isX pattern, so JavaBeans-style introspection strips "is"
     * and decapitalizes. isIs_wash_part therefore maps to a property named is_wash_part, which
     * matches the field name; the same holds for is_pre_wash.
     */
    public boolean isIs_wash_part() {
        return is_wash_part;
    }

    public void setIs_wash_part(boolean is_wash_part) {
        this.is_wash_part = is_wash_part;
    }

    public boolean isIs_pre_wash() {
        return is_pre_wash;
    }

    public void setIs_pre_wash(boolean is_pre_wash) {
        this.is_pre_wash = is_pre_wash;
    }

    public List<MaintainBean> getImages_list() {
        return images_list;
    }

    /**
     * Stores the caller's list reference as is, so later edits the caller makes to that list are
     * seen here too.
     */
    public void setImages_list(List<MaintainBean> images_list) {
        this.images_list = images_list;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getMarket_wash_price() {
        return market_wash_price;
    }

    public void setMarket_wash_price(String market_wash_price) {
        this.market_wash_price = market_wash_price;
    }

    public String getWash_price() {
        return wash_price;
    }

    public void setWash_price(String wash_price) {
        this.wash_price = wash_price;
    }

    public String getPre_wash_id() {
        return pre_wash_id;
    }

    public void setPre_wash_id(String pre_wash_id) {
        this.pre_wash_id = pre_wash_id;
    }

    public List<WashFlawBean> getWash_flaw() {
        return wash_flaw;
    }

    public void setWash_flaw(List<WashFlawBean> wash_flaw) {
        this.wash_flaw = wash_flaw;
    }

    public MaintainPartDescShowBean getPart_desc() {
        return part_desc;
    }

    public void setPart_desc(MaintainPartDescShowBean part_desc) {
        this.part_desc = part_desc;
    }

    public String getPart_desc_image() {
        return part_desc_image;
    }

    public void setPart_desc_image(String part_desc_image) {
        this.part_desc_image = part_desc_image;
    }

    public String getWash_flaw_image() {
        return wash_flaw_image;
    }

    public void setWash_flaw_image(String wash_flaw_image) {
        this.wash_flaw_image = wash_flaw_image;
    }

    /**
     * Non-static inner class that part_desc points to. Like the other three inner classes, it
     * holds a reference to an enclosing MaintainDataBean, so outside code creates it with
     * outer.new MaintainPartDescShowBean().
     */
    public class MaintainPartDescShowBean {
        private String title;
        /**
         * Null when unset; each entry pairs a title with its text.
         */
        private List<DescArrayBean> desc_array;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DescArrayBean> getDesc_array() {
            return desc_array;
        }

        public void setDesc_array(List<DescArrayBean> desc_array) {
            this.desc_array = desc_array;
        }
    }

    /**
     * One entry of desc_array. title and desc are stored as given, and either may be null.
     */
    public class DescArrayBean {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * One entry of wash_flaw. status and is_pass are ints that default to 0, so an entry built
     * without setting them reads 0 for both; nothing here restricts their range.
     */
    public class WashFlawBean {
        private String name;
        private int status;
        private int is_pass;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(int is_pass) {
            this.is_pass = is_pass;
        }
    }

    /**
     * One entry of images_list, holding a stored image's metadata. Every field is a String,
     * including width, height and size, so callers must parse them before doing arithmetic and
     * must handle null or non-numeric text.
     */
    public class MaintainBean {

        private String path;
        private String id;
        private String width;
        private String height;
        private String format;
        private String add_time;
        /**
         * Stored and returned as given; nothing in this class filters entries by it.
         */
        private String id_deleted;
        private String md5;
        private String size;
        private String is_aliyun_hot;
        private String aliyun_hot_size;
        /**
         * The three path variants and full_image are separate fields, and none of them is built
         * from path here.
         */
        private String full_path_ori;
        private String full_path_thumbnail;
        private String full_path;
        private String full_image;
        /**
         * format_size and format_wh are stored text, not computed from size, width or height.
         */
        private String format_size;
        private String format_wh;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getId_deleted() {
            return id_deleted;
        }

        public void setId_deleted(String id_deleted) {
            this.id_deleted = id_deleted;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getIs_aliyun_hot() {
            return is_aliyun_hot;
        }

        public void setIs_aliyun_hot(String is_aliyun_hot) {
            this.is_aliyun_hot = is_aliyun_hot;
        }

        public String getAliyun_hot_size() {
            return aliyun_hot_size;
        }

        public void setAliyun_hot_size(String aliyun_hot_size) {
            this.aliyun_hot_size = aliyun_hot_size;
        }

        public String getFull_path_ori() {
            return full_path_ori;
        }

        public void setFull_path_ori(String full_path_ori) {
            this.full_path_ori = full_path_ori;
        }

        public String getFull_path_thumbnail() {
            return full_path_thumbnail;
        }

        public void setFull_path_thumbnail(String full_path_thumbnail) {
            this.full_path_thumbnail = full_path_thumbnail;
        }

        public String getFull_path() {
            return full_path;
        }

        public void setFull_path(String full_path) {
            this.full_path = full_path;
        }

        public String getFull_image() {
            return full_image;
        }

        public void setFull_image(String full_image) {
            this.full_image = full_image;
        }

        public String getFormat_size() {
            return format_size;
        }

        public void setFormat_size(String format_size) {
            this.format_size = format_size;
        }

        public String getFormat_wh() {
            return format_wh;
        }

        public void setFormat_wh(String format_wh) {
            this.format_wh = format_wh;
        }
    }

}
