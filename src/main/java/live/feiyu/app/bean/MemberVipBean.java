/*
 * Holds a member's VIP state: identity and level strings, three Integer progress values, one
 * VipProfit and three lists of nested entries. Each VipRightsList entry carries its own list of
 * Notes, so that data nests two list levels deep. All nested types are non-static inner classes of
 * MemberVipBean, so creating one with new needs an outer instance, as in bean.new Notes(). No
 * method computes or checks anything: each setter stores the given value or list reference, and
 * each getter hands it back.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields have no initializers, so every reference field, the Integer fields included, starts as
 * null.
 */
public class MemberVipBean {

	 private String id;
	 private String vip_level;
	 private String nick_name;
	 private String avater;
	 /**
	  * vip_val and next_vip_val are boxed Integers, so they read as null when unset. Assigning one
	  * to an int, as in int v = bean.getVip_val(), then throws NullPointerException.
	  */
	 private Integer vip_val;
	 private Integer next_vip_val;
	 private VipProfit vip_profit;
	 private List<VipRights> vip_rights;
	 private List<MemberVipProfit> member_vip_profit;
	 /**
	  * Also a nullable Integer, so it needs the same null check before unboxing as vip_val.
	  */
	 private Integer pre_vip_val;
	 /**
	  * These values are Strings, while vip_val and its neighbours are Integers. The bean keeps the
	  * text and number forms separately and never converts between them.
	  */
	 private String vip_price_year_cards;
	 private String vip_level_val;
	 private String next_vip_level_val;
	 /**
	  * A separate list from vip_rights with a different element type. Filling one does not fill
	  * the other.
	  */
	 private List<VipRightsList> vip_rights_list;
	 
	 public List<VipRightsList> getVip_rights_list() {
		return vip_rights_list;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list also show through
	 * getVip_rights_list.
	 */
	public void setVip_rights_list(List<VipRightsList> vip_rights_list) {
		this.vip_rights_list = vip_rights_list;
	}

	public String getNext_vip_level_val() {
		return next_vip_level_val;
	}

	public void setNext_vip_level_val(String next_vip_level_val) {
		this.next_vip_level_val = next_vip_level_val;
	}

	public String getVip_level_val() {
		return vip_level_val;
	}

	public void setVip_level_val(String vip_level_val) {
		this.vip_level_val = vip_level_val;
	}

	public String getVip_price_year_cards() {
		return vip_price_year_cards;
	}

	public void setVip_price_year_cards(String vip_price_year_cards) {
		this.vip_price_year_cards = vip_price_year_cards;
	}

	public Integer getPre_vip_val() {
		return pre_vip_val;
	}

	public void setPre_vip_val(Integer pre_vip_val) {
		this.pre_vip_val = pre_vip_val;
	}

	public List<MemberVipProfit> getMember_vip_profit() {
		return member_vip_profit;
	}

	public void setMember_vip_profit(List<MemberVipProfit> member_vip_profit) {
		this.member_vip_profit = member_vip_profit;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVip_level() {
		return vip_level;
	}

	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getAvater() {
		return avater;
	}

	public void setAvater(String avater) {
		this.avater = avater;
	}

	public Integer getVip_val() {
		return vip_val;
	}

	public void setVip_val(Integer vip_val) {
		this.vip_val = vip_val;
	}

	public Integer getNext_vip_val() {
		return next_vip_val;
	}

	public void setNext_vip_val(Integer next_vip_val) {
		this.next_vip_val = next_vip_val;
	}

	public VipProfit getVip_profit() {
		return vip_profit;
	}

	public void setVip_profit(VipProfit vip_profit) {
		this.vip_profit = vip_profit;
	}

	public List<VipRights> getVip_rights() {
		return vip_rights;
	}

	public void setVip_rights(List<VipRights> vip_rights) {
		this.vip_rights = vip_rights;
	}

	/**
	 * Stays null unless setVip_profit is called, so getVip_profit can return null.
	 */
	public class VipProfit {
		private String vip_card_profit;
		/**
		 * Held as a String, so a caller testing this flag has to compare text rather than read a
		 * boolean.
		 */
		private String is_vip_card;
		private String end_time;

		public String getVip_card_profit() {
			return vip_card_profit;
		}

		public void setVip_card_profit(String vip_card_profit) {
			this.vip_card_profit = vip_card_profit;
		}

		public String getIs_vip_card() {
			return is_vip_card;
		}

		public void setIs_vip_card(String is_vip_card) {
			this.is_vip_card = is_vip_card;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

	}

	public class VipRights {
		private String name;
		private String image;
		private String describe;
		private String card_url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public String getCard_url() {
			return card_url;
		}

		public void setCard_url(String card_url) {
			this.card_url = card_url;
		}

	}

	/**
	 * Every field is a String. No value here is computed from another, so vip_return_cash is
	 * stored as given rather than derived from sale_price or vip_pct.
	 */
	public class MemberVipProfit implements Serializable {

		private String avater;
		private String add_time;
		private String nick_name;
		private String is_vip_card;
		private String live_des;
		private String cover_image;
		private String vip_return_cash;
		private String sale_price;
		private String vip_pct;

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getIs_vip_card() {
			return is_vip_card;
		}

		public void setIs_vip_card(String is_vip_card) {
			this.is_vip_card = is_vip_card;
		}

		public String getAvater() {
			return avater;
		}

		public void setAvater(String avater) {
			this.avater = avater;
		}

		public String getLive_des() {
			return live_des;
		}

		public void setLive_des(String live_des) {
			this.live_des = live_des;
		}

		public String getCover_image() {
			return cover_image;
		}

		public void setCover_image(String cover_image) {
			this.cover_image = cover_image;
		}

		public String getVip_return_cash() {
			return vip_return_cash;
		}

		public void setVip_return_cash(String vip_return_cash) {
			this.vip_return_cash = vip_return_cash;
		}

		public String getSale_price() {
			return sale_price;
		}

		public void setSale_price(String sale_price) {
			this.sale_price = sale_price;
		}

		public String getVip_pct() {
			return vip_pct;
		}

		public void setVip_pct(String vip_pct) {
			this.vip_pct = vip_pct;
		}


	}

	/**
	 * Created through a MemberVipBean instance, as in bean.new VipRightsList(), even though it
	 * only appears inside a list.
	 */
	public class VipRightsList implements Serializable{
		private String title;
		private String icon;
		/**
		 * A primitive int, so it reads as 0 when never set, unlike the Integer fields of the outer
		 * class, which read as null.
		 */
		private int is_show_button;
		private String button_path;
		private String button_path_wx;
		/**
		 * Null until setNotes is called. The stored list is the caller's own object, not a copy.
		 */
		private List<Notes> notes;
		private String contact_desc;

		public String getContact_desc() {
			return contact_desc;
		}

		public void setContact_desc(String contact_desc) {
			this.contact_desc = contact_desc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getIs_show_button() {
			return is_show_button;
		}

		public void setIs_show_button(int is_show_button) {
			this.is_show_button = is_show_button;
		}

		public String getButton_path() {
			return button_path;
		}

		public void setButton_path(String button_path) {
			this.button_path = button_path;
		}

		public String getButton_path_wx() {
			return button_path_wx;
		}

		public void setButton_path_wx(String button_path_wx) {
			this.button_path_wx = button_path_wx;
		}

		public List<Notes> getNotes() {
			return notes;
		}

		public void setNotes(List<Notes> notes) {
			this.notes = notes;
		}
	}

	/**
	 * Declared inside MemberVipBean rather than inside VipRightsList, so it is created from the
	 * outer bean even though only VipRightsList holds a list of it.
	 */
	public class Notes implements Serializable{
		private String name;
		private String text;
		/**
		 * A primitive int that defaults to 0 when unset, so a missing value cannot be told apart
		 * from an explicit 0.
		 */
		private int is_red;

		public int getIs_red() {
			return is_red;
		}

		public void setIs_red(int is_red) {
			this.is_red = is_red;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
