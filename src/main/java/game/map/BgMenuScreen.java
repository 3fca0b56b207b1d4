/*
 * Builds the main menu as a popup: a row of five pages that slides horizontally, a strip of five
 * tab buttons below it, and a top bar on a separate layer showing diamond and money counters. A
 * tab press calls selectTab, which restyles the buttons and animates the page row. Selection is
 * blocked until the slide's completion action resets the static selectedTab, tabChanging and
 * canSelect fields. MenuPage reads those statics to skip updating and drawing pages that are off
 * screen. fadeIn and fadeOut start and stop the snow effect, the music and the top bar together
 * with the popup.
 */
package game.map;

import app.game.data.PlayerData;
import app.screens.Popup;
import app.screens.RegisterScene;
import app.screens.TutorialScreen;
import app.ui.GameUtils;
import app.ui.ModelLoader;
import app.ui.Prefs;
import app.ui.ScreenManager;
import app.ui.SceneActions;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.UiActions;
import drone.DroneOpenScreen;
import drone.DroneScreen;
import garage.GarageScreen;
import garage.GarageScreen2;
import scene.Action;
import scene.Node;
import widgets.Actor;
import widgets.GridLayout;
import widgets.Label;
import widgets.ToggleButton;
import assets.Tags;
import graphics.Colors;
import render.Batch;
import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import skeletal.Skeleton;
import lab.LabScreen;

public class BgMenuScreen extends Popup{
    public static BgMenuScreen instance;
    public GridLayout tabStrip;

    /**
     * Order matters: index i is both the tab button and the i-th page added to pageRow, so 1 is
     * Drone (tutorial step) and 4 is Shop (opened from the counter icons); each name also builds
     * image keys such as "btLabBlueMenu".
     */
    public String[] tabNames={"Lab", "Drone", "Garage", "Rank", "Shop"};
    public MenuButton[] tabButtons =new MenuButton[tabNames.length];
    
    /**
     * Holds the top bar, which is added to the other1 layer rather than to this popup's content,
     * so it is shown and hidden separately through fadeMenu.
     */
    public static ToggleableNode menuRoot=new ToggleableNode();
    public static int getSelectedTab(){return selectedTab;}
    public static int setSelectedTab(int selectedTab)
    {return BgMenuScreen.selectedTab=selectedTab;}
    public static boolean isTabChanging(){return tabChanging;}
    public static boolean setTabChanging(boolean tabChanging)
    {return BgMenuScreen.tabChanging=tabChanging;}
    public static boolean setCanSelect(BgMenuScreen screen,boolean canSelect)
    {return  screen.canSelect=canSelect;}
    /**
     * Counts fadeIn calls so the start-menu sound plays only on the first one.
     */
    public static int showCount=0;
    /**
     * Slot 0 is the diamond counter and slot 1 the money counter; both are filled in buildTopBar
     * and must exist before addDiamonds or addMoney run.
     */
    public static Label[] counterLabels=new Label[2];

    public TextActor snowEffect;

    public static ToggleableNode getMenuRoot(){return menuRoot;}

    public static class MenuButton extends ToggleableNode
    {
        public Actor button;
        public Label label;
        public Actor box;
        public String name;
        /**
         * Adds the box first so the button and label, aligned to it, sit on top; the label starts
         * hidden and only a selected button shows it.
         */
        public MenuButton(String name,Runnable onPress)
        {

            box =ActorBuilder.ofImage("boxBlueMenu")
                    .addModifier(this).getActor();
            GameUtils.attachChild(this,box);

            this.name=name;
            button=ActorBuilder.ofImage("bt" + name + "BlueMenu")
                    .alignToActor(box)
                    .addModifier(this)
                    .getActor();
            label = ActorBuilder.ofText(name.toUpperCase())
                    .setColor(Colors.TEXT_COLOR)
                    .setTextScale(0.8f)
                    .addModifier(this)
                    .setVisible(false).getActor();
            SceneActions.pressEffect(this,onPress);

        }

        /**
         * Swaps images by key: for "Lab", selected uses "boxYellowMenu" (forced to 171x117) and
         * "btLabBrownMenu", unselected uses "boxBlueMenu" and "btLabBlueMenu".
         */
        public void setSelected(boolean selected)
        {
            String color=selected?"Yellow":"Blue";
            if(selected){
                GameUtils.addLabelSized(box,"box"+color+"Menu",171,117);
            }else
                GameUtils.addLabel(box, "box"+color+"Menu");
            // Attaches the box to this node again after its label image is replaced.
            GameUtils.attachChild(this,box);
            GameUtils.addLabel(button,"bt"+name+
                    (selected?"Brown":color)+"Menu");

            box.setAlignment(4);
            // The selected box is drawn at double scale, so the strip must be laid out again after
            // any change, which selectTab does.
            box.setScale(selected?2:1);
            ActorBuilder.wrapAsBuilder(label)
                    .alignToActorAt(box, 4, 4)
                    .setHeight(10)
                    .setVisible(selected);
            GameUtils.centerOn(button,box);
            // Moves the icon right of the now visible name label, by getGlyphWidth(2) of the label
            // plus 5.
            if(selected)
                button.setPositionAligned(label.getGlyphWidth(2)+5,4);
        }

    }

    /**
     * Starts at 2 (Garage) to match the constructor's page row offset of two page widths and the
     * button built as selected in buildTabStrip.
     */
    public static int selectedTab=2;
    /**
     * True only while the page row is sliding, from selectTab until its completion action runs.
     */
    public static boolean tabChanging=false;
    /**
     * Cleared on each accepted tab press and set again when the slide ends, so a press during the
     * 0.3s slide is ignored.
     */
    public boolean canSelect=true;
    public GridLayout pageRow;
    public BgMenuScreen(){
        super("bgMenu");instance=this;

        // The row is five pages wide and starts shifted left by two pages, so page 2 fills the
        // screen; selectTab moves it to -i*pageWidth with the same alignment 12.
        pageRow= ActorBuilder.emptyOfSize(
                MenuPage.pageWidth*5,MenuPage.pageHeight)
                .setPositionAligned(-MenuPage.pageWidth*2,0,12)
                .addModifier(content)
                .getActor();

        // Cell order must follow tabNames, since the slide offset is computed from the tab index.
        pageRow.addCell(new LabScreen());
        pageRow.addCell(new DroneScreen());
        pageRow.addCell(new GarageScreen2());
        pageRow.addCell(new RankScreen());
        pageRow.addCell(new ShopScreen());

        buildTopBar();
        buildTabStrip();
        new MissionPopup();
        new GameMapScreen();
        new RegisterScene();

        ToggleableNode snowAnim=ActorBuilder.ofBlend()
                .addModifier(ScreenManager.getScreen(ScreenManager.Screen.other1))
                .getActor();
        snowEffect=new TextActor("snow")
                .setSize(screenWidth/2,screenHeight+100)
                .setSpeed(1.7f)
                .applyEffect(snowAnim);
    }

    private void openShopTab(){
        // The shop is not opened while the drone-open or garage overlays are showing.
        if(DroneOpenScreen.instance.isShowing()||GarageScreen.instance.isShowing())return;
        SoundManager.playPop();
        selectTab(4);
    }

    private void onTabPressed(int i){
        if(!canSelect)return;
        canSelect=false;//prevent double select
        SoundManager.playClick(i);
        selectTab(i);
        // In tutorial mode the Drone tab attaches the tab strip to content again and advances the
        // tutorial.
        if(  Tags.tutorialEnabled &&i==1)
        {
            content.addChild(tabStrip);
            TutorialScreen.instance.nextStep();
        }
    }


    public static void addDiamonds(int add)
    {
        // The label shows the new total before PlayerData is updated; the next line adds to the
        // total and stores it in Prefs.
        GameUtils.fitToBounds(counterLabels[0],false,1)
                .setText((PlayerData.totalDiamond+add)+"");

        Prefs.putInt("totalDiamond",PlayerData.totalDiamond+=add);
    }

    public static void addMoney(long add)
    {
        // The shown value animates from the old total to the new one, with the target held at 0 if
        // the sum is negative; the stored total is not clamped.
        long newM=PlayerData.totalMoney +add;
        UiActions.animateNumber(counterLabels[1],PlayerData.totalMoney,
                newM<0?0:newM);
        Prefs.putLong("totalMoney",PlayerData.totalMoney+=add);
    }

    public static void fadeMenu(boolean enabled)
    {
        // Clears pending actions so a delayed hide from an earlier fade-out cannot hide the bar
        // after it is shown again.
        menuRoot.clearActions();
        UiActions.fadeInOut(menuRoot,0.3f, enabled);
        // Visibility changes at once when showing, but only after the 0.3s fade when hiding, so
        // the fade-out can be seen.
        UiActions.delayThen(enabled?0:0.3f, menuRoot, new Action() {
            @Override
            public boolean act(float delta)
            {
                menuRoot.setVisible(enabled);
                return true;
            }
        });
        if(!enabled)return;

        // Adding zero rewrites both counters from the current totals each time the bar is shown.
        addDiamonds(0);
        addMoney(0);
    }


    public final void buildTopBar()
    {
        menuRoot.setVisible(false);
        ScreenManager.addToScreen(ScreenManager.Screen.other1,menuRoot);
        Actor box=ActorBuilder.ofImage("boxUITopMenu")
                .setPositionAligned(screenWidth/2,screenHeight,2)
                .addModifier(menuRoot)
                .getActor();

        // Counters are placed by the w offset from the top box: -150 for diamonds, 185 for money.
        Node diamond=buildCounter(0,"iconDiamond",box,-150,menuRoot)
                .getActor();
        Node money=buildCounter(1,"iconMoney",box,185,menuRoot)
                .getActor();

        counterLabels[0]=ActorBuilder.ofLabel()
                .setDimensions(210,50)
                .alignToActorAt(diamond,16,16)
                .setWidth(-15)
                .addModifier(menuRoot)
                .getActor();

        counterLabels[1]=ActorBuilder.ofLabel()
                .setDimensions(210,50)
                .alignToActorAt(money,16,16)
                .setWidth(-15)
                .addModifier(menuRoot)
                .getActor();

    }


    @Override
    public void fadeOut()
    {
        snowEffect.stop();
        SoundManager.menuMusic.stop();
        fadeMenu(false);
        // Hides the drone wrench before the base popup fades out.
        onFadeOutDone();
        super.fadeOut();
    }
    @Override
    public void fadeIn()
    {
        super.fadeIn();
        snowEffect.start(false);
        if(showCount++ ==0)
            SoundManager.playStartMenu();
        SoundManager.playMenuMusic();
        fadeMenu(true);
        // Pages are refreshed on every show so they reflect data changed while the menu was
        // hidden.
        LabScreen.refreshAll();
        DroneScreen.refreshAll();
        GarageScreen2.instance.refresh();
        RankScreen.instance.showRanks();
        // Adds this popup to the ui layer again each time it is shown.
        ScreenManager.addToScreen(ScreenManager.Screen.ui,BgMenuScreen.this);
        MissionPopup.instance.settingButton.setVisible(false);

        if(Tags.tutorialEnabled &&TutorialScreen.instance!=null)
         TutorialScreen.instance.showHint();
    }

    // The menu's parts on other layers go with it.
    public void onFadeOutDone()
    {
        DroneScreen.setWrenchVisible(false);
    }

    public void refresh()
    {
        GarageScreen2.instance.refresh();
    }

    public  void setTabStripVisible(boolean visible){
        tabStrip.setVisible(visible);
    }

    public final ActorBuilder buildCounter(int index,String iconName
            , Node anchor, float w, ToggleableNode parent)
    {
        Actor box=ActorBuilder.ofImage("boxUITopIcon")
                .alignToActor(anchor)
                .setWidth(w)
                .addModifier(parent)
                .getActor();

        // The icon is scaled 1.45 for the money counter and 1 for diamonds; clicking either one
        // goes through openShopTab.
        ActorBuilder.ofImage(iconName).alignToActorAt(box
                ,8,1).addModifier(parent)
                .setScale(index==0?1:1.45f)
                .clickWithPress(()->{
                    openShopTab();
                });
        return ActorBuilder.wrapAsBuilder(box);
    }

    public void selectTab(int i){
        // Deselects every button before selecting one, so exactly one stays highlighted even when
        // i is already selected.
        for(int p=0;p<tabButtons.length;p++)
            tabButtons[p].setSelected(false);
        tabButtons[i].setSelected(true);

        // The strip is emptied and refilled because the selected box's size changed and the cells
        // must be measured again.
        tabStrip.clear();
        for(int p=0;p<tabButtons.length;p++)
            tabStrip.addCell(tabButtons[p]).pad(10);
        tabStrip.layout();

        // If i equals the current tab, tabChanging stays false, but the slide and its completion
        // action still run and re-enable selection.
        if(i!=selectedTab)tabChanging=true;

        // Example: i=4 moves the row to x=-4*pageWidth over 0.3s, bringing the Shop page on
        // screen; the completion action then commits the tab and sets canSelect.
        UiActions.moveAbsoluteTimedWith(pageRow,-i* MenuPage.pageWidth,0, 12,
            0.3f,new Action() {
                @Override
                public boolean act(float delta) {
                    setSelectedTab(i);
                    setTabChanging(false);
                    DroneScreen.showWrenchBoxForTab(i);

                    return setCanSelect(BgMenuScreen.this,true);
                }
        });

        // The wrench is hidden during the slide; the completion action shows the wrench box for
        // the new tab.
        DroneScreen.setWrenchVisible(false);
    }
    public void hideBase()
    {
        // Calls Popup.fadeOut directly, skipping this class's stopping of snow, music, the top bar
        // and the wrench.
        super.fadeOut();
    }
    public final void buildTabStrip()
    {
        tabStrip=ActorBuilder.emptyOfSize(720,150)
                    .setPositionAligned(360,0,4)
                    .addModifier(content)
                    .getActor();
        tabStrip.layout();

        for(int i=0;i<tabButtons.length;i++)
        {
            int p=i;
            tabButtons[i]=new MenuButton(tabNames[i]
                    ,()->{onTabPressed(p);});
            // Index 2 starts selected to match selectedTab and the page row offset.
            if(i==2)tabButtons[i].setSelected(true);

            tabStrip.addCell(tabButtons[i]).pad(10);
        }

    }

    public static class MenuPage extends ToggleableNode
    {
        /**
         * Each page is one screen in size, and pageRow uses these values for its width and its
         * slide offsets.
         */
        public static int pageWidth=ScreenManager.width,
                pageHeight=ScreenManager.height
                ;
        public int tabIndex;

        public MenuPage(int tabIndex)
        {
            this.tabIndex=tabIndex;
            setSize(pageWidth,pageHeight);
        }

        public static Skeleton createSkeleton(float x
                , float y, ToggleableNode parent)
        {
            Skeleton skeleton= ModelLoader.loadModel("skeleton");
            parent.addChild(skeleton);
            skeleton.setPositionAligned(x, y, 1);
            // Loops the clip named "animation" on track 0 with the "default" skin.
            skeleton.getAnimationState().setAnimation(0,"animation",true);
            skeleton.getSkinSet().setSkin("default");
            return skeleton;
        }
        public static GridLayout createPanel(float x, float y
                , int dir, float w, float h, ToggleableNode parent)
        {
           return ((ToggleButton)ActorBuilder.wrapFrom(new n3.o_2())
                    .setDimensions(w,h)
                    .setPositionAligned(x,y,dir)
                    .addModifier(parent)
                    .getActor()).getGridLayout();
        }

        public static n3.o_2 createScrollTable(float x, float y
                , int dir, float w, float h, ToggleableNode parent)
        {
           // Returns createPanel's result cast to n3.o_2.
           return (n3.o_2) createPanel(x, y, dir, w, h, parent);
        }

        // pages only update and draw while shown or while the tabs are sliding
        @Override
        public void update(float delta) {
            // While sliding, neighbouring pages pass across the screen, so every page updates;
            // otherwise only the page for the selected tab does.
            if(BgMenuScreen.isTabChanging()||tabIndex==BgMenuScreen.getSelectedTab())
                super.update(delta);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if(BgMenuScreen.isTabChanging()||tabIndex==BgMenuScreen.getSelectedTab())
                super.draw(batch, parentAlpha);
        }
    }
}
