/*
 * Holds one product's listing details together with a maintenance record made of before and after
 * image lists, with every value kept as a String and nothing parsed or checked. Data moves only
 * through getter and setter pairs: a MaintainingDataBean holds one MaintenanceRecord, which holds
 * two lists whose element classes carry the same seventeen image fields. Both nested classes are
 * non-static inner classes, so creating one with new needs an enclosing instance, as in record.new
 * MaintainBeforeImages(). No constructor or initializer sets anything, so each field stays null
 * until its setter runs.
 */
package live.feiyu.app.bean;

import java.util.List;

/**
 * Each accessor pair reads or writes exactly one field, and the snake_case field names are
 * repeated in the accessor names. Renaming either one changes the property name seen by any tool
 * that maps values by name.
 */
public class MaintainingDataBean {

	private String code;
	private String product_id;
	private String full_path_url;
	private String product_name;
	private String brand_name;
	/**
	 * The ori_ fields sit beside their unprefixed counterparts. The bean stores both as given and
	 * never compares them or derives one from the other.
	 */
	private String ori_quality_level_str;
	private String quality_level_str;
	/**
	 * Prices are Strings, so any sum or comparison needs the caller to parse them first. An empty
	 * or null price fails at that parse, not here, because the setters accept any value.
	 */
	private String ori_sale_price;
	private String sale_price;
	/**
	 * Stays null until setMaintenance_record is called, so code that walks down to the image lists
	 * has to check this reference before calling getBefore_images or getAfter_images.
	 */
	private MaintenanceRecord maintenance_record;
	
	public String getCode() {
	    return code;
	}

	public void setCode(String code) {
	    this.code = code;
	}
	
	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getFull_path_url() {
		return full_path_url;
	}

	public void setFull_path_url(String full_path_url) {
		this.full_path_url = full_path_url;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getOri_quality_level_str() {
		return ori_quality_level_str;
	}

	public void setOri_quality_level_str(String ori_quality_level_str) {
		this.ori_quality_level_str = ori_quality_level_str;
	}

	public String getQuality_level_str() {
		return quality_level_str;
	}

	public void setQuality_level_str(String quality_level_str) {
		this.quality_level_str = quality_level_str;
	}

	public String getOri_sale_price() {
		return ori_sale_price;
	}

	public void setOri_sale_price(String ori_sale_price) {
		this.ori_sale_price = ori_sale_price;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	/**
	 * Returns the stored MaintenanceRecord itself, so changes made through the returned object are
	 * seen by every later caller of this getter.
	 */
	public MaintenanceRecord getMaintenance_record() {
		return maintenance_record;
	}

	public void setMaintenance_record(MaintenanceRecord maintenance_record) {
		this.maintenance_record = maintenance_record;
	}

	/**
	 * A non-static inner class, so each instance keeps an implicit reference to the
	 * MaintainingDataBean that created it. Building one by hand needs outerBean.new
	 * MaintenanceRecord().
	 */
	public class MaintenanceRecord {
		/**
		 * Both lists are null until set and are kept as whatever List object the caller supplied.
		 * Their order and length are never checked, and before and after lists may differ in
		 * length.
		 */
		private List<MaintainBeforeImages> before_images;
		private List<MaintainAfterImages> after_images;
		
		public List<MaintainBeforeImages> getBefore_images() {
			return before_images;
		}
		/**
		 * Stores the caller's list reference rather than a copy, so adding to or removing from
		 * that list later also changes what getBefore_images returns.
		 */
		public void setBefore_images(List<MaintainBeforeImages> before_images) {
			this.before_images = before_images;
		}
		public List<MaintainAfterImages> getAfter_images() {
			return after_images;
		}
		public void setAfter_images(List<MaintainAfterImages> after_images) {
			this.after_images = after_images;
		}
		/**
		 * Inner to MaintenanceRecord, so an instance is created from a record instance, as in
		 * record.new MaintainBeforeImages(). Every field is a String with no defaults.
		 */
		public class MaintainBeforeImages {
			private String id;
			private String path;
			/**
			 * Width and height are text, so working out an aspect ratio means parsing both first.
			 * For example, "800" and "600" parse to 800 and 600, which gives 4:3. A non-numeric
			 * value fails at that parse.
			 */
			private String width;
			private String height;
			private String format;
			private String add_time;
			private String id_deleted;
			private String md5;
			/**
			 * Both the raw size and format_size are stored as given. Nothing here keeps them
			 * consistent, so a change to one does not update the other.
			 */
			private String size;
			private String is_aliyun_hot;
			private String aliyun_hot_size;
			/**
			 * The four full_path-style fields and path are independent values. None of them is
			 * built from another, so each must be set on its own.
			 */
			private String full_path_ori;
			private String full_path_thumbnail;
			private String full_path;
			private String full_image;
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
		/**
		 * Has the same seventeen fields as MaintainBeforeImages but is a separate type, so an
		 * element of one list cannot be put into the other list. A field added to one class must
		 * also be added to the other to keep the two lists matching.
		 */
		public class MaintainAfterImages {
			private String id;
			private String path;
			private String width;
			private String height;
			private String format;
			private String add_time;
			private String id_deleted;
			private String md5;
			private String size;
			private String is_aliyun_hot;
			private String aliyun_hot_size;
			private String full_path_ori;
			private String full_path_thumbnail;
			private String full_path;
			private String full_image;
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
}
