/*
 * Shows a pager page whose layout and icon are given at construction. For the request_page layout,
 * it turns three cards into shortcuts that each start one request activity: PC software, custody
 * or technical equipment. The constructor calls bindingLayout before looking up the cards, because
 * the cards can only be found once the layout is bound.
 */
package ae.gov.jalbenex.g2e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RequestPage extends BasePagerView implements View.OnClickListener{

    /**
     * Cast from the view's context when the instance is created, so the page must be built with an
     * Activity context. All three launch methods start their activity through it.
     */
    Activity activity = (Activity) this.getContext();
    View pcSoftwareCard;
    View custodyCard;
    View techEquipCard;
    ImageView formIcon;
    TextView formTitle;
    private int layout;
    private int pageIcon;
    /**
     * This constructor sets no layout or icon and wires no cards, so getLayout and getPageIcon
     * return 0.
     */
    public RequestPage(Context context) {
        super(context);
    }
    public RequestPage(Context context, int layout, int pageIcon) {
        super(context);
        this.layout = layout;
        this.pageIcon = pageIcon;
        bindingLayout();
        initiateComponentOnLayoutBase();
    }

    private void initiateComponentOnLayoutBase() {
        // With any other layout, the card fields stay null and no card clicks are wired.
        if (this.layout == R.layout.request_page) {
            initializeViewComponents();
        }
    }

    @Override
    protected int getLayout() {
        return this.layout;
    }

    @Override
    protected int getPageIcon() {
        return this.pageIcon;
    }

    private void initializeViewComponents(){
        pcSoftwareCard = findViewById(R.id.pc_software_card);
        pcSoftwareCard.setOnClickListener(this);
        custodyCard = findViewById(R.id.custody_card);
        custodyCard.setOnClickListener(this);
        techEquipCard = findViewById(R.id.tech_equip_card);
        techEquipCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks with ids other than the three cards are ignored.
        switch (id){
            case R.id.pc_software_card:
                launchPcSoftwareRequest();
                break;
            case R.id.custody_card:
                launchCustodyRequest();
                break;
            case R.id.tech_equip_card:
                launchTechEquipRequest();
                break;
        }
    }

    private void launchTechEquipRequest() {
        Intent intent = new Intent(getContext(), RequestTechEquipActivity.class);
        activity.startActivity(intent);
    }

    private void launchCustodyRequest() {
        Intent intent = new Intent(getContext(), RequestCustodyActivity.class);
        activity.startActivity(intent);
    }

    private void launchPcSoftwareRequest() {
        Intent intent = new Intent(getContext(), RequestPcSoftwareActivity.class);
        activity.startActivity(intent);
    }
}
