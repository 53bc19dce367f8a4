/*
 * Lets the user pick a location filter for one city, or type a free-text search, and returns the
 * choice to the calling screen as an activity result. City base data comes from the list cached in
 * App; when that is empty, it is requested through BaseDataService and cached before the screen is
 * built. getData reads the caller's extras and copies the matching city's lists into fields.
 * initView then builds a category list, and the selected category drives setotherAdapter to fill
 * the lower list, so getData must run first. Each item pick in the lower list, or a non-empty
 * search, sets result code Common.CONTENT_CODE and finishes.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.adapter.PositionAdapter;
import com.obnotia.adapter.PositionAirportAdapter;
import com.obnotia.adapter.PositionAreasAdapter;
import com.obnotia.adapter.PositionBusinessAdapter;
import com.obnotia.adapter.PositionInfirmsAdapter;
import com.obnotia.adapter.PositionSchoolsAdapter;
import com.obnotia.adapter.PositionSubwayAdapter;
import com.obnotia.adapter.PositionsubItemAdapter;
import com.obnotia.common.util.Common;
import com.obnotia.global.App;
import com.obnotia.model.basedata.Airport;
import com.obnotia.model.basedata.Areas;
import com.obnotia.model.basedata.BusinessDistricts;
import com.obnotia.model.basedata.Cars;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.model.basedata.Infirmarys;
import com.obnotia.model.basedata.Schools;
import com.obnotia.model.basedata.SubwayInfos;
import com.obnotia.model.basedata.Trans;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.BaseDataService;

import java.util.ArrayList;
import java.util.List;

public class SearchContenActivity extends Activity implements View.OnClickListener {
	private TextView cancel;
	private ListView positionlist;
	private ListView subwaylist;
	private PositionAdapter pAdapter;
	private PositionSubwayAdapter subadapter;
	private PositionBusinessAdapter businessAdapter;
	private PositionAirportAdapter aiportAdapter;
	private PositionInfirmsAdapter infirmAdapter;
	private PositionAreasAdapter subAdapter;
	private PositionsubItemAdapter subitemadapter;
	private PositionSchoolsAdapter schoolsApater;
	private ListView subwaylistitem;
	private ImageView img_line;
	private List<CityTo> citylist = new ArrayList<CityTo>();
	private int cityId;
	private CityTo city;
	private List<BusinessDistricts> businesslist = new ArrayList<BusinessDistricts>();
	/**
	 * Airports, trains and cars of the chosen city, merged in that order into new Airport objects
	 * so one adapter can list all three; it backs category 3.
	 */
	private List<Airport> airportlist1 = new ArrayList<Airport>();
	private List<Airport> airportlist = new ArrayList<Airport>();
	private List<Trans> translist = new ArrayList<Trans>();
	private List<Cars> carslist = new ArrayList<Cars>();
	private List<Areas> arealist = new ArrayList<Areas>();
	private List<SubwayInfos> sublist = new ArrayList<SubwayInfos>();
	private List<Infirmarys> infirmlist = new ArrayList<Infirmarys>();
	/**
	 * Subway stations reduced by quChong to one entry per line number, in order of first
	 * appearance; it backs the line list.
	 */
	private List<SubwayInfos> quchongsublist = new ArrayList<SubwayInfos>();
	/**
	 * Copy of every station of the city, searched by line number to list the stations of the
	 * selected line.
	 */
	private List<SubwayInfos> sublistbefor = new ArrayList<SubwayInfos>();
	private List<Schools> schools = new ArrayList<Schools>();
	/**
	 * Category index matching the setotherAdapter branches: 0 areas, 1 business districts, 2
	 * subway, 3 airports, trains and cars, 4 infirmaries, 5 schools.
	 */
	private int select = 0;
	/**
	 * Id of the chosen item within the current category, with 0 meaning no specific item; in the
	 * subway category it holds the line number instead.
	 */
	private int Id = 0;
	private String name = null;
	private EditText edit_content;
	/**
	 * Station id chosen within the selected subway line, 0 for the whole line.
	 */
	private int subitemId = 0;
	/**
	 * Scratch flag for quChong, carried between its loop passes.
	 */
	private boolean is;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcontent);
		// getData needs the cached city list, so with no cache the data is fetched first and the
		// views are built in the callback; until then no view is bound.
		if(App.getCitylist() != null && App.getCitylist().size()>0){
			getData();
			initView();
		}else{
			getBaseData();
		}
	}

	// 获取基础数据
	private void getBaseData() {
		BaseDataService.A.getBaseData(this,new NetRequestCallBack() {

				@Override
				public void onResult(int status, Object obj) {
					final boolean loaded = obj instanceof List;
					if(loaded){
						List<CityTo> cityList = (List<CityTo>) obj;
						App.setCitylist(cityList);
					}
					getData();
					// The callback may not run on the UI thread. getData only touches fields,
					// but initView touches views, so it is posted. A non-list result still
					// builds the views, with empty lists, and shows a message.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!loaded) {
								Toast.makeText(SearchContenActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
							}
							initView();
						}
					});
				}
		});
	}

	private void getData() {
		// Each extra defaults to 0 when absent, so a caller passing none of them opens category 0
		// with no item chosen.
		subitemId = getIntent().getExtras().getInt("subitemId", 0);
		select = getIntent().getExtras().getInt("select", 0);
		Id = getIntent().getExtras().getInt("Id", 0);
		citylist = App.getCitylist();
		cityId = getIntent().getExtras().getInt("cityId", 0);
		// The loop does not stop at a match, so if several cities share cityId the last one's
		// lists are used. With no match the lists keep their initial empty values.
		if (citylist != null && !(citylist.size() == 0)) {
			for (int i = 0; i < citylist.size(); i++) {
				if (citylist.get(i).getCityId().equals(cityId)) {
					city = citylist.get(i);
					businesslist = city.getBusinessDistricts();
					airportlist = city.getAirports();
					translist = city.getTrains();
					carslist = city.getCars();
					arealist = city.getAreas();
					schools = city.getSchools();
					sublist = city.getSubwayInfos();
					infirmlist = city.getInfirmarys();
				}
			}
		}
		// The null checks below cover city getters that return null.
		if (sublist != null && !(sublist.size() == 0)) {
			for (int i = 0; i < sublist.size(); i++) {
				sublistbefor.add(sublist.get(i));
			}
		}
		// airportlist1 is cleared and refilled with copies holding id, name and hot flag. Example:
		// 2 airports, 1 train and 3 car entries give 6 rows, with airports at indices 0 to 1, the
		// train at 2 and cars at 3 to 5.
		if (airportlist1 != null) {
			airportlist1.clear();
		}
		if (airportlist != null && !(airportlist.size() == 0)) {
			for (int i = 0; i < airportlist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(airportlist.get(i).geteIAId());
				airport.seteIAName(airportlist.get(i).geteIAName());
				airport.setIsHot(airportlist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		if (translist != null && !(translist.size() == 0)) {
			for (int i = 0; i < translist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(translist.get(i).geteIAId());
				airport.seteIAName(translist.get(i).geteIAName());
				airport.setIsHot(translist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		if (carslist != null && !(carslist.size() == 0)) {
			for (int i = 0; i < carslist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(carslist.get(i).geteIAId());
				airport.seteIAName(carslist.get(i).geteIAName());
				airport.setIsHot(carslist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		if (sublist != null) {
			quChong(sublist);
		}
	}

	// 去重操作
	public void quChong(List<SubwayInfos> list) {
		// Keeps the first entry for each line number and drops later ones, so line numbers 1, 1,
		// 2, 1, 3 give entries for 1, 2 and 3 in that order. The inner scan breaks with is true on
		// a match; if it runs through without one, is ends false and the entry is added.
		for (int i = 0; i < list.size(); i++) {
			if (quchongsublist.size() == 0) {
				quchongsublist.add(list.get(i));
			} else {
				for (int j = 0; j < quchongsublist.size(); j++) {
					is = quchongsublist.get(j).getSubwayNum() == list.get(i)
							.getSubwayNum();
					if (is) {
						break;
					}
				}
				if (is == false) {
					is = true;
					quchongsublist.add(list.get(i));
				}
			}
		}
	}

	private void initView() {
		edit_content = (EditText) findViewById(R.id.edit_content);
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		findViewById(R.id.ll_sure).setOnClickListener(this);
		pAdapter = new PositionAdapter(this);
		positionlist = (ListView) findViewById(R.id.position_list);
		img_line = (ImageView) findViewById(R.id.img_line);
		subwaylistitem = (ListView) findViewById(R.id.subwaylistitem);
		subwaylist = (ListView) findViewById(R.id.subwaylist);
		positionlist.setAdapter(pAdapter);
		// Highlights the category passed in by the caller.
		pAdapter.setChooseId(select);
		positionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Id belongs to the category it was chosen in, so switching category clears it,
				// while clicking the same category keeps the current choice highlighted.
				if (position != select) {
					Id = 0;
				}
				select = position;
				pAdapter.setChooseId(position);
				setotherAdapter(select);
			}
		});
		// Fills the lower list once for the starting category; later fills come from category
		// clicks.
		setotherAdapter(select);
	}

	/**
	 * Each branch replaces the adapter and click listener of subwaylistitem. The parameter shadows
	 * the field, so listeners read the field through SearchContenActivity.this.select. Values
	 * outside 0 to 5 match no branch and leave the lower list as it was.
	 */
	private void setotherAdapter(int select) {
		if (select == 0) {
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			subAdapter = new PositionAreasAdapter(this, arealist);
			subwaylistitem.setAdapter(subAdapter);
			subAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Row 0 of the lower list stands for the whole category and returns Id 0, so
					// item rows are offset by one: position 3 reads arealist index 2.
					if (position == 0) {
						Id = 0;
						name = "区域位置";
					} else {
						Id = arealist.get(position - 1).getAreaId();
						name = arealist.get(position - 1).getAreaName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					inten.putExtras(bun);
					// Every pick returns CONTENT_CODE with the category index in "select", the
					// chosen id in "Id" and the label in "name".
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		} else if (select == 1) {
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			businessAdapter = new PositionBusinessAdapter(this, businesslist);
			subwaylistitem.setAdapter(businessAdapter);
			businessAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Row 0 returns Id 0 here but leaves name as it was.
					if (position == 0) {
						Id = 0;
					} else {
						Id = businesslist.get(position - 1)
								.getBusinessDistrictId();
						name = businesslist.get(position - 1)
								.getBusinessDistrictName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					inten.putExtras(bun);
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		} else if (select == 2) {
			// sublist1 holds the stations of the line currently shown. It is final and refilled in
			// place, so the station listener below always reads the current line.
			final List<SubwayInfos> sublist1 = new ArrayList<SubwayInfos>();
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.VISIBLE);
			subadapter = new PositionSubwayAdapter(this, quchongsublist);
			subwaylist.setAdapter(subadapter);
			// With no line passed in, the first deduplicated line is preselected. With no lines
			// at all, Id stays 0.
			if (Id == 0 && quchongsublist.size() > 0) {
				Id = quchongsublist.get(0).getSubwayNum();
			}
			subadapter.setChooseId(Id);
			subwaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (sublist1 != null) {
						sublist1.clear();
					}
					// A line click only swaps the station list; nothing is returned until a
					// station is chosen.
					Id = quchongsublist.get(position).getSubwayNum();
					subadapter.setChooseId(Id);
					for (int k = 0; k < sublistbefor.size(); k++) {
						if (sublistbefor.get(k).getSubwayNum() == quchongsublist
								.get(position).getSubwayNum()) {
							sublist1.add(sublistbefor.get(k));
						}
					}
					subitemadapter = new PositionsubItemAdapter(
							SearchContenActivity.this, sublist1);
					subwaylistitem.setAdapter(subitemadapter);
					subitemadapter.notifyDataSetChanged();
				}
			});
			// Builds the first station list for the passed-in or preselected line, matched by line
			// number against the full copy.
			for (int i = 0; i < sublistbefor.size(); i++) {
				if (sublistbefor.get(i).getSubwayNum() == Id) {
					sublist1.add(sublistbefor.get(i));
				}
			}
			subitemadapter = new PositionsubItemAdapter(this, sublist1);
			subwaylistitem.setAdapter(subitemadapter);
			// The subitemId received from the caller highlights its station.
			subitemadapter.setChooseId(subitemId);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Row 0 means the whole line: subitemId becomes 0 while Id still carries the
					// line number.
					if (position == 0) {
						subitemId = 0;
					} else {
						subitemId = sublist1.get(position - 1)
								.getSubwaySiteId();
						name = sublist1.get(position - 1).getSubwaySiteName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					bun.putInt("subitemId", subitemId);
					inten.putExtras(bun);
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		} else if (select == 3) {
			subwaylist.setVisibility(View.GONE);
			img_line.setVisibility(View.GONE);
			aiportAdapter = new PositionAirportAdapter(this, airportlist1);
			subwaylistitem.setAdapter(aiportAdapter);
			aiportAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position == 0) {
						Id = 0;
					} else {
						// Parsing the string form gives an int whatever type eIAId has; a value
						// that is not a decimal int throws NumberFormatException. Row n maps to
						// airportlist1 index n - 1, which may be an airport, train or car entry.
						Id = Integer.parseInt(String.valueOf(airportlist1
								.get(position - 1).geteIAId()));
						name = airportlist1.get(position - 1).geteIAName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					inten.putExtras(bun);
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		} else if (select == 4) {
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			infirmAdapter = new PositionInfirmsAdapter(this, infirmlist);
			subwaylistitem.setAdapter(infirmAdapter);
			infirmAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position == 0) {
						Id = 0;
					} else {
						// Same conversion and row offset as in the airport branch.
						Id = Integer.parseInt(String.valueOf(infirmlist.get(
								position - 1).geteIAId()));
						name = infirmlist.get(position - 1).geteIAName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					inten.putExtras(bun);
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		} else if (select == 5) {
			subwaylist.setVisibility(View.GONE);
			img_line.setVisibility(View.GONE);
			schoolsApater = new PositionSchoolsAdapter(this, schools);
			subwaylistitem.setAdapter(schoolsApater);
			schoolsApater.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position == 0) {
						Id = 0;
					} else {
						// Same conversion and row offset, using the schools getter spelled
						// getEIAId.
						Id = Integer.parseInt(String.valueOf(schools.get(
								position - 1).getEIAId()));
						name = schools.get(position - 1).getEIAName();
					}
					Intent inten = new Intent();
					Bundle bun = new Bundle();
					bun.putInt("select", SearchContenActivity.this.select);
					bun.putInt("Id", Id);
					bun.putString("name", name);
					inten.putExtras(bun);
					setResult(Common.CONTENT_CODE, inten);
					finish();
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel finishes without setting a result, so the caller gets the Activity default,
		// RESULT_CANCELED.
		case R.id.cancel:
			finish();
			break;
		case R.id.ll_sure:
			if (TextUtils.isEmpty(edit_content.getText().toString())) {
				// An empty query keeps the screen open.
				Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				Intent inten = new Intent();
				Bundle bun = new Bundle();
				// 10 lies outside the category indices 0 to 5 and marks a free-text search; no Id
				// is sent, and name carries the typed text.
				bun.putInt("select", 10);
				bun.putString("name", edit_content.getText().toString());
				inten.putExtras(bun);
				setResult(Common.CONTENT_CODE, inten);
				finish();
			}
			break;

		default:
			break;
		}
	}

}
