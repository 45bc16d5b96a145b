import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

// Class for storing cocktail recipes
public final class CocktailBook
{
  
  /**
   * Shared source for the random pick in pickRandomFilled.
   */
  public Random      random = new Random();
  
  // Standard units
  public static String[] ozUnits        = { "oz",    "oz",    "oz",   "oz",   "oz",   "oz",   "oz" };
  /**
   * Each unit table has seven entries, one per ingredient position. Entry i labels amount i of the
   * seven-entry ingredient and amount arrays passed with it to addCocktailAt.
   */
  public static String[] shotUnits      = { "shot",  "shot",  "shot", "shot", "shot", "shot", "shot" };
  public static String[] ozTspUnits     = { "oz",    "oz",    "tsp",  "",     "",     "",     "" };
  public static String[] dashDropsUnits = { "oz",    "oz",    "dash", "drops","",     "",     "" };
  public static String[] ozDashUnits    = { "oz",    "oz",    "oz",   "oz",   "dash", "oz",   "" };
  private static String[] ozThreeUnits  = { "oz",    "oz",    "oz",   "",      "",     "",    "" };
  public static String[] ozFourUnits    = { "oz",    "oz",    "oz",   "oz",   "",     "",     "" };
  public static String[] jiggerUnits    = { "jigger","oz",    "tsp",  "oz",   "",     "",     "" };
  public static String[] partUnits      = { "part",  "part",  "part", "part", "part", "part", "part" };
  public static String[] glassUnits     = { "glass",  "glass", "glass", "",   "",     "",     "" };
  public static String[] cupsPkgsUnits  = { "cups",  "pkgs",  "cups", "",     "",     "",     "" };
  public static String[] ozPairUnits    = { "oz",    "oz",    "",     "",     "",     "",     "" };
  public static String[] tbsUnits       = { "oz",    "tbs",   "tbs",  "",     "",     "",     "" };
  public static String[] ozSplashUnits  = { "oz",    "oz",    "oz",   "splash","",     "",     "" };
  public static String[] ozTbsUnits     = { "oz",    "oz",    "oz",   "tbs",  "",     "",     "" };
  
  // All cocktails in the phone
  public SlotRecord[]       slots;

  // Fallback cocktail used when the book has no drinks
  public static SlotRecord  template;
  
  /**
   * Static list of slot indices. Every constructor call resets it to 0..49, and sortSlots reorders
   * it so that walking it visits filled slots by name.
   */
  public static int[]       sortOrder;
  
  // Which cocktails are saved on the phone
  public int[]              slotFlags;
  
  /**
   * Fixed length of slots, slotFlags and sortOrder. loadDrinks asks for positions 0 to 39 only.
   * The slot flag record holds CAPACITY ints, 50 x 4 = 200 bytes, so changing this changes the
   * stored record layout.
   */
  private static final int CAPACITY = 50;

  /**
   * Each drink is a pair of seven-entry arrays aligned by position, ingredient i with amount i.
   * Unused positions are empty strings, and an amount can be empty where the ingredient has a
   * name, as with the whipping cream.
   */
  public String[] absolutSexIngredients   = { "Absolut Kurant", "melon liqueur",   "cranberry juice", "Sprite",     ""     ,"",     "" };
  public String[] absolutSexAmounts       = { "3/4",            "3/4",             "1",               "1",          ""     ,"",     "" };
  public String[] antifreezeIngredients   = { "Blue Maui",      "orange juice",    "",  "",    "" ,"",     "" };
  public String[] antifreezeAmounts       = { "3",             "3",             "",              "",    "" ,"",     "" };
  public String[] armyGreenIngredients     ={ "Goldschlager",       "Jagermeister",       "tequila",         "",           "",    "",     "" };
  public String[] armyGreenAmounts         ={ "1",            "1",                 "1",                ""  ,          "",    "",     "" };
  public String[] assIngredients           ={ "vodka",          "spearmint",         "Sambuca",         "",          "",       "",     "" };
  public String[] assAmounts               ={ "1/3",            "1/3",               "1/3",               "",          "",       "",     "" };
  public String[] b52Ingredients           ={ "Kahlua",          "amaretto",          "Bailey's cream",               "",          "",       "",     "" };
  public String[] b52Amounts               ={ "1/3",            "1/3",               "1/3",               "",          "",       "",     "" };
  public String[] bahamaMamaIngredients    ={ "dark rum",       "coconut liqueur",   "rum",             "coffee liqueur", "lemon juice", "pineapple juice",     "" };
  public String[] bahamaMamaAmounts        ={ "1/2",            "1/2",               "1/4",               "1/4",          "1",           "4",     "" };
  public String[] bloodyMaryIngredients    ={ "vodka",          "tomato juice",      "lemon juice",      "Tabasco sauce",          "",          "",     "" };
  public String[] bloodyMaryAmounts        ={ "1 1/2",            "3",               "1",               "2-3",          "",          "",     "" };
  public String[] blowJobIngredients       ={ "amaretto",       "whipping cream",    "",              "",          "",          "",     "" };
  public String[] blowJobAmounts           ={ "1 1/2",            "",                "",                "",          "",          "",     "" };
  public String[] boomerIngredients        ={ "tequila",        "triple sec",        "creme de banane", "orange juice","sour mix",  "",     "" };
  public String[] boomerAmounts            ={ "1/2",            "1/2",               "1/2",            "1/2",          "1/2",     "",     "" };
  public String[] cosmoIngredients         ={ "vodka",          "cointreau",         "lime juice",      "cranberry juice",     "",     "",     "" };
  public String[] cosmoAmounts             ={ "1",            "1/2",                 "1",                 "1 1/2",      "",     "",     "" };
  public String[] daiquiriIngredients      ={ "light rum",      "lime juice",        "sugar",             "",           "",     "",     "" };
  public String[] daiquiriAmounts          ={ "2",            "1",                 "1",                  "",          "",     "",     "" };
  public String[] fuzzyNavelIngredients    ={ "peach schnaps", "orange juice",      "",                "",    "" ,"",     "" };
  public String[] fuzzyNavelAmounts        ={ "3",            "3",             "",               "",    "" ,"",     "" };
  public String[] gibsonIngredients        ={ "gin",            "dry vermouth",              "",                "",    "",    "",     "" };
  public String[] gibsonAmounts            ={ "2 1/2",            "1/2",                "",                "",    "",    "",     "" };
  public String[] godfatherIngredients     ={ "scotch",         "amaretto",          "",                "",          "",     "",     "" };
  public String[] godfatherAmounts         ={ "1 1/2",            "1/2",               "",                "",          "",     "",     "" };
  public String[] jasmineIngredients       ={ "gin",            "cointreau",         "campari",         "lemon juice","",     "",     "" };
  public String[] jasmineAmounts           ={ "1 1/2",            "1",                 "3/4",               "1/2",          "",     "",     "" };
  public String[] jelloShotsIngredients    ={ "vodka",          "Jell-O",            "water",             "",          "",     "",     "" };
  public String[] jelloShotsAmounts        ={ "2",            "3",                 "3",                  "",          "",     "",     "" };
  public String[] kamikazeIngredients      ={ "vodka",          "triple sec",        "lime juice",        "",          "",     "",     "" };
  public String[] kamikazeAmounts          ={ "1",            "1",                 "1",                  "",          "",     "",     "" };
  public String[] lemonDropIngredients     ={ "citron vodka",   "lemon juice ",      "sugar" ,             "",          "",     "",     "" };
  public String[] lemonDropAmounts         ={ "1 1/2",            "3/4",               "1",                  "",          "",     "",     "" };
  public String[] loveTouchIngredients     ={ "rum",            "vodka",             "peach schnapps",    "triple sec","sour mix",  "pineapple juice",   "Grenadine" };
  public String[] loveTouchAmounts         ={ "3/4",            "3/4",               "3/4",                 "3/4",        "1/2",        "4",   "" };
  public String[] maiTaiIngredients        ={ "light rum",      "Orgeat syrup",      "triple sec",       "sweet and sour",      "cherry",     "",     "" };
  public String[] maiTaiAmounts            ={ "1",            "1/2",               "1/2",                 "1 1/2",        "1",         "",     "" };
  public String[] manhattanIngredients     ={ "whiskey",        "sweet vermouth",    "",                  "",          "",          "",     "" };
  public String[] manhattanAmounts         ={ "1",            "1/4",               "",                  "",          "",          "",     "" };
  public String[] margaritaIngredients     ={ "tequila",        "triple sec",        "lime juice",        "salt",      "",          "",     "" };
  public String[] margaritaAmounts         ={ "1 1/2",            "1/2",               "1",                 "",          "",          "",     "" };
  public String[] martiniIngredients       ={ "gin",            "dry vermouth",      "olive",             "",          "",          "",     "" };
  public String[] martiniAmounts           ={ "1 1/2",            "3/4",               "1",                 "",          "",          "",     "" };
  public String[] massacreIngredients      ={ "tequila",        "Campari",           "Ginger ale",        "",          "",          "",     "" };
  public String[] massacreAmounts          ={ "2",            "1/2",               "4",                  "",          "",          "",     "" };
  public String[] mudslideIngredients      ={ "vodka",          "Kahlua",            "Bailey's cream",     "",          "",          "",     "" };
  public String[] mudslideAmounts          ={ "2",            "2",                 "2",                  "",          "",          "",     "" };
  public String[] parisianIngredients      ={ "gin",            "dry vermouth",      "creme de Casis",     "",          "",          "",     "" };
  public String[] parisianAmounts          ={ "1 1/2",            "1 1/2",               "1/2",                  "",          "",          "",     "" };
  public String[] pinaColadaIngredients    ={ "light rum",      "coconut milk",      "pineapple",          "",          "",          "",     "" };
  public String[] pinaColadaAmounts        ={ "3",            "3",                 "3",                  "",          "",          "",     "" };
  public String[] robRoyIngredients        ={ "scotch whiskey", "sweet vermouth",    "",                   "",          "",          "",     "" };
  public String[] robRoyAmounts            ={ "1 1/2",            "1/2",               "",                   "",          "",          "",     "" };
  public String[] seabreezeIngredients     ={ "vodka",          "cranberry juice",   "grapefruit juice",   "",          "",          "",     "" };
  public String[] seabreezeAmounts         ={ "1/3",            "1/3",               "1/3",                  "",          "",          "",     "" };
  public String[] screwdriverIngredients   ={ "vodka",          "orange juice",      "",     "",          "",          "",     "" };
  public String[] screwdriverAmounts       ={ "2",            "4",                   "",                  "",          "",          "",     "" };
  public String[] sexIngredients           ={ "Kahlua",              "Grand Marnier",     "",                   "",          "",          "",     "" };
  public String[] sexAmounts               ={ "1",            "1",                 "",                   "",          "",          "",     "" };
  public String[] sobIngredients           ={ "brandy",       "Cointreau",         "rum 151",            "",          "",          "",     "" };
  public String[] sobAmounts               ={ "1/2",            "1/2",               "1/2",                  "",          "",          "",     "" };
  public String[] sweetDreamIngredients    ={ "vodka",          "tequila",           "gin",                "lemon juice","Club Soda", "",     "" };
  public String[] sweetDreamAmounts        ={ "1 1/2",            "1",                 "1/2",               "1",           "",         "",     "" };
  public String[] magnumIngredients        ={ "vodka",          "rub",               "amaretto",         "fill with 7-Up", "",     "",     "" };
  public String[] magnumAmounts            ={ "1",            "1",                 "1 1/2",               "",          "",     "",     "" };
  public String[] wiseMenIngredients       ={ "Jack Daniels",   "Johnnie Walker",    "Jim Beam",          "",          "",     "",     "" };
  public String[] wiseMenAmounts           ={ "1/3",            "1/3",               "1/3",                 "",          "",     "",     "" };
  public String[] velvetKissIngredients    ={ "gin",            "creme de banana",   "heavy cream",        "Grenadine", "",     "",     "" };
  public String[] velvetKissAmounts        ={ "1",            "1/2",               "1",                  "",          "",     "",     "" };
  public String[] whiteBullIngredients     ={ "tequila",        "Kahlua",            "cream",               "",          "",     "",     "" };
  public String[] whiteBullAmounts         ={ "1",            "3/4",               "1/2",                 "",          "",     "",     "" };
  public String[] wooWooIngredients        ={ "peach schnapps", "vodka",             "cranberry juice",    "",          "",     "",     "" };
  public String[] wooWooAmounts            ={ "1 1/2",            "1 1/2",               "3 1/2",                 "",       "",     "",     "" };
  public String[] zombieIngredients        ={ "light rum",      "creme de almond",   "sweet and sour",       "triple sec",      "orange juice","151 proof rum",  "" };
  public String[] zombieAmounts            ={ "1",            "1/2",               "1 1/2",                  "1/2",       "1 1/2",      "1/2",  "" };
  public String[] zummyIngredients         ={ "Benedictine",    "gin",               "dry vermouth",       "sweet vermouth" , "",   "",   "" };
  public String[] zummyAmounts             ={ "3/4",            "1/2",               "1/4",                  "1/4","",    "","" };

  /**
   * Builds an empty book: every slot gets a fresh SlotRecord, no slot is flagged as saved, and
   * sortOrder starts in identity order. The static template and sortOrder are replaced on every
   * construction. The template gets the B52 recipe with slot index 0 but is not one of the slots.
   */
  public CocktailBook()
  {
    System.out.println("Book");
    // Let's start with a fresh cocktail book
    template = new SlotRecord(this);
    sortOrder =new int[CAPACITY];
    slots = new SlotRecord[CAPACITY];
    slotFlags = new int[CAPACITY];
    for (int   i = 0 ; i < CAPACITY; i ++)
    {
      slots[i] = new SlotRecord(this);
      slotFlags[i] = 0;
      sortOrder[i] =i;
    }// end for
    // Load a new cocktail template
    template.load("B52", b52Ingredients, b52Amounts, shotUnits, 0,
    "Layer the Kahlua, amaretto, and Bailey's cream into a shot glass, in that order.");
    System.out.println("End of Book");
  }// end CocktailBook()
  
  // Add a new cocktail from a set of parameters
  //    Returns the index of the added drink in the cocktail book.
  public final int addCocktail( String name, String[] components, String[] amounts, String[] units, String recipe, int flagIndex)
  {
    // The drink goes into the first unused slot, which need not be flagIndex. With slots 0 to 2
    // filled, addCocktailAt(10, ...) stores it in slot 3 with flag index 10. The flag index, not
    // the slot, is the position used for the saved flag. Returns -1 when all 50 slots are filled.
    for (int   i = 0 ; i < CAPACITY; i ++)
    {
      if ( slots[i].isUsed() == false )
      {
        slots[i].load(name, components, amounts, units, i, recipe);
        slots[i].setFlagIndex( flagIndex);
        return i;
      } // end if
    } // end for 
    return -1;
  }// end addCocktail( )
  
  // Add a new cocktail for a given slot, unless that slot is already saved
  //    Returns true if the drink was added.
  public final boolean addCocktailAt(int   index,  String name, String[] components, String[] amounts, String[] units, String recipe)
  {
    // Check for room
    if ( index >= CAPACITY )
      return false;
    // A nonzero flag means the drink at this position was already saved to the phone, so
    // loadDrinks does not add a second copy.
    if ( slotFlags[ index ] !=0 )
      return false;

    // Turns the -1 from a full book into false.
    return addCocktail(name, components, amounts, units, recipe, index) < 0?false:true;
  }// end addCocktailAt( )

  
   // Choose a filled record at random
  public final int pickRandomFilled()
  {
    // Counts the filled slots first, then picks a position among them and walks to that filled
    // slot, so only filled slots can be chosen. Example: filled slots 2, 5 and 9 give total 3;
    // index 1 steps past slot 2 and returns 5. Returns -1 when no slot is filled.
    int  total;
    
    total = 0;
    for (int   i = 0 ; i < CAPACITY; i ++)
    {
      if ( slots[i].isUsed() == true )
      {
        total++;
      } // end if 
    } // end for 
    if ( total > 0 )
    {
      int  index;
      // index counts down at each filled slot, and the slot reached when it is 0 is returned.
      index = Math.abs( random.nextInt() ) % total;
      for (int   i = 0 ; i < CAPACITY; i ++)
      {
        if ( slots[i].isUsed() == true )
        {
          if ( index == 0 )
            return i;
          index--;
        } // end if 
      } // end for 
      return -1;
    } // end if
    else
    {
      return -1;
    } // end else
  }// end pickRandomFilled( )

   // Look for the index of the next free slot
  public final int findFreeSlot()
  {
    // Same first-free rule as addCocktail; -1 when the book is full.
    for (int   i = 0 ; i < CAPACITY; i ++)
    {
      if ( slots[i].isUsed() == false )
      {
        return i;
      } // end if 
    } // end for 
    return -1;
  }// end findFreeSlot( )

  // Set the saved flag for a slot
  public final void markSlotSaved(int   index)
  {
    // Indices outside 0..49, including a -1 from a full book, are ignored.
    if ( index  < CAPACITY && index >=0 )
    {
      slotFlags[index ] =1;
    } // end if
  }// end markSlotSaved( int   index ) 
  
  // Load in a bunch of demo drinks
  public final void loadDrinks()
  {
    // Each call asks for a fixed position 0 to 39, which becomes the drink's flag index. Drinks
    // whose flag is already set are skipped. The rest fill the first free slots in call order, so
    // slot numbers match positions only when the book starts empty.
    addCocktailAt(0 , "Absolut Sex", absolutSexIngredients, absolutSexAmounts, ozSplashUnits,
      "Shake Absolut Kurant, melon liqueur, cranberry juice in shaker with ice." +
       "Strain into rocks glass, add splash of Sprite.");
    addCocktailAt(1 , "Antifreeze", antifreezeIngredients, antifreezeAmounts, ozUnits,
      "Mix Blue Maui and orange juice. Pour over ice into highball glass.");
    addCocktailAt(2 , "Army Green",  armyGreenIngredients, armyGreenAmounts, ozUnits,
      "Pour into a shot glass. A chaser may be needed.");
    addCocktailAt(3 , "ASS", assIngredients, assAmounts, ozUnits,
      "Pour vodka, spearmint, Sambuca into a shot glass.");
    addCocktailAt(4 , "B52", b52Ingredients, b52Amounts, shotUnits,
      "Layer the Kahlua, amaretto, and Bailey's cream into a shot glass, in that order.");
    addCocktailAt(5 , "Bahama Mama", bahamaMamaIngredients, bahamaMamaAmounts, ozDashUnits,
      "Combine ingredients and pour over cracked ice in highball glass. " +
      "Garnish with strawberry or cherry.");
    addCocktailAt(6 , "Bloody Mary", bloodyMaryIngredients, bloodyMaryAmounts, dashDropsUnits, 
      "Over ice in a highball glass, add spices, then vodka, fill with tomato juice and stir. Add the wedge of lime and serve.");
    addCocktailAt(7 , "Blow Job", blowJobIngredients, blowJobAmounts, ozUnits, 
      "Pour amaretto into shot glass, top with whip cream.");
    addCocktailAt(8 , "Boomer",  boomerIngredients, boomerAmounts, ozUnits, 
      "Blend, add ice, strain into a highball glass.");
    addCocktailAt(9 , "Cosmo",  cosmoIngredients, cosmoAmounts, jiggerUnits, 
      "Shake vigorously all the ingredients into a shaker with lots of ice. Pour into a martini glass.  Garnish with a lime twist.");
    addCocktailAt(10, "Daiquiri", daiquiriIngredients, daiquiriAmounts, ozTspUnits,
      "Shake with ice. Strain into a margarita glass. Never use Rose's lime juice in this drink.");
    addCocktailAt(11, "Fuzzy Navel", fuzzyNavelIngredients, fuzzyNavelAmounts, ozUnits,
      "Combine ingredients and pour over ice in a highball glass. Garnish with orange slice.");
    addCocktailAt(12, "Gibson", gibsonIngredients, gibsonAmounts, ozUnits,
      "Stir with cubed ice, strain into chilled cocktail glass. Garnish with a cocktail onion.");
    addCocktailAt(13, "Godfather", godfatherIngredients, godfatherAmounts, ozUnits,
      "Fill a rocks glass with ice.  Add scotch and amaretto and stir.");
    addCocktailAt(14, "Jasmine", jasmineIngredients, jasmineAmounts, ozUnits,
      "Stir with cracked ice and strain into a chilled cocktail glass. Garnish with a twist of lemon peel.");
    addCocktailAt(15, "JellO Shots", jelloShotsIngredients, jelloShotsAmounts, cupsPkgsUnits,
      "Boil 3 cups of water, add Jell-O. Mix Jell-O and water until Jell-O is completely dissolved. "+
      "Add 2 cups of vodka. Mix. Pour mixture into plastic shot glasses and chill until firm.");
    addCocktailAt(16, "Kamikaze", kamikazeIngredients, kamikazeAmounts, partUnits,
      "Shake well with ice, poor strained mixture into shooter.  Salute.");
    addCocktailAt(17, "Lemon Drop", lemonDropIngredients, lemonDropAmounts, ozTspUnits,
      "Shake with cracked ice. Strain into a frosted cocktail glass. Garnish with a lemon wheel.");
    addCocktailAt(18, "Love Touch",  loveTouchIngredients, loveTouchAmounts, ozUnits,
      "Pour ingredients, except Grenadine, together, shake, strain in Collins glass. "+
      " Add a dash of Grenadine. Garnish with 1/4 pineapple slice and cherry.");
    addCocktailAt(19, "Mai Tai", maiTaiIngredients, maiTaiAmounts, ozFourUnits,
      "Shake all ingredients (except cherry) with ice and strain into a Collins glass over several ice cubes. Top with the cherry and serve.");
    addCocktailAt(20, "Manhattan", manhattanIngredients, manhattanAmounts, shotUnits,
      "Shake with cracked ice and dash of bitters; strain into chilled cocktail glass and serve.");
    addCocktailAt(21, "Margarita", margaritaIngredients, margaritaAmounts, ozUnits,
      "Rub rim of cocktail/margarita glass with lime juice, dip rim in salt. Shake all ingredients with ice, and strain into the salt-rimmed glass.");
    addCocktailAt(22, "Martini", martiniIngredients, martiniAmounts, ozPairUnits,
      "Stir gin and vermouth over ice in a mixing glass.  Strain into martini glass, add olive.");
    addCocktailAt(23, "Massacre", massacreIngredients, massacreAmounts, ozUnits,
      "Combine ingredients in a highball glass of ice. Stir well and serve. Killer drink at parties.");
    addCocktailAt(24, "Mudslide", mudslideIngredients, mudslideAmounts, ozUnits,
      "Mix with cracked in a shaker.  Serve in a chilled highball glass.");
    addCocktailAt(25, "Parisian", parisianIngredients, parisianAmounts, ozUnits,
      "Shake with cracked ice. Strain into a chilled cocktail glass. Garnish with a lemon twist.");
    addCocktailAt(26, "Pina Colada", pinaColadaIngredients, pinaColadaAmounts, tbsUnits,
      "Put all ingredients into electric blender with 2 cups of crushed ice.  Blend at high speed for a short time.  Strain into a Collins glass and serve with a straw.");
    addCocktailAt(27, "Rob Roy", robRoyIngredients, robRoyAmounts, ozUnits,
      "Stir with cracked ice and dash orange bitters. Strain into chilled cocktail glass. Garnish with lemon twist.");
    addCocktailAt(28, "Seabreeze", seabreezeIngredients, seabreezeAmounts, glassUnits,
      "Fill Collins glass with ice. Pour in vodka and then other ingredients.");
    addCocktailAt(29, "Screwdriver", screwdriverIngredients, screwdriverAmounts, ozUnits,
      "Put 3 ice cubes into a highball glass. Pour in vodka. Fill balance of glass with orange juice, stir, and serve.");
    addCocktailAt(30, "Sex", sexIngredients, sexAmounts, ozUnits,
      "Pour into a lowball glass over ice.");
    addCocktailAt(31, "S O B", sobIngredients, sobAmounts, ozUnits,
      "Shake with ice and pour into shot glass.");
    addCocktailAt(32, "Sweet Dream", sweetDreamIngredients, sweetDreamAmounts, ozTbsUnits,
      "Mix vodka, tequila, gin, lemon juice with cracked ice in mixing glass and drop into highball glass.  Fill with Club Soda.");
    addCocktailAt(33, "357 Magnum", magnumIngredients, magnumAmounts, ozUnits,
      "Pour vodka and rum over ice in a cocktail glass.  Add 7-Up and stir. Add amaretto (without stirring).");
    addCocktailAt(34, "3 Wise Men", wiseMenIngredients, wiseMenAmounts, ozUnits,
      "Mix all ingredients in a cocktail glass.");
    addCocktailAt(35, "Velvet Kiss", velvetKissIngredients, velvetKissAmounts, ozUnits,
      "Mix gin, creme de banana, cream, with cracked ice in shaker.  Add a dash of Grenadine. Strain into chilled rocks glass.");
    addCocktailAt(36, "White Bull", whiteBullIngredients, whiteBullAmounts, ozUnits, 
      "Mix tequila and Kahlua in an ice filled old fashioned glass.  Top with cream.");
    addCocktailAt(37, "Woo Woo", wooWooIngredients, wooWooAmounts, ozUnits, 
      "Pour all ingredients into a highball glass over ice.");
    addCocktailAt(38, "Zombie", zombieIngredients, zombieAmounts, ozUnits,
      "Shake all ingredients (except 151 proof rum) with ice and strain into a Collins glass over ice cubes. Float the 151 proof rum on top, add a cherry (if desired).");
    addCocktailAt(39, "Zummy", zummyIngredients, zummyAmounts, ozUnits,
    "Shake with cracked ice and dash Campari. Strain into chilled cocktail glass.");
  }// end loadDrinks( )
  
  // Sort the filled slots by name
  public final void sortSlots()
  {
    // Sorts sortOrder, not slots. Each filled entry moves toward the front past filled entries
    // whose names sort after it. Entries for empty slots are stepped over and keep their places.
    // Ties keep their order because compareNames must report strictly before. Example: sortOrder
    // 0,1,2 with names Sex, empty, Godfather becomes 2,1,0.
    for ( int i=0; i<CAPACITY; i++)
    {
      if ( slots[sortOrder[i]].isUsed())
      {
        int   swapIndex;
        int   value;
        int   j;
    
        value = sortOrder[i];
        swapIndex = i;
        for (j=i-1; j>=0; j--)
        {
          if ( slots[sortOrder[j]].isUsed() && compareNames(slots[value].getName(),  slots[sortOrder[j]].getName()))
          {
            int   v2 = sortOrder[j];
            sortOrder[j]= value;
            // sortOrder[swapIndex] holds value at this point, so the exchange carries value down
            // to position j.
            sortOrder[swapIndex] = v2;   
            swapIndex =j;
          }
        }
      }
    }
    
    
  }
  
  // Compare two strings, return true if a sorts before b
  private final boolean compareNames(String a, String b )
  {
    // A null name never sorts before anything, so it stays in place.
    if ( a ==null || b==null)
      return false;
    
    // Case is ignored by comparing upper-cased copies.
    char[] a1 = a.toUpperCase().toCharArray();
    char[] b1 = b.toUpperCase().toCharArray();
    
    
    // Only the common prefix is compared, so when one name is a prefix of the other, such as Gin
    // and Gin Fizz, they count as equal in both directions.
    for ( int i=0 ; i<Math.min(a.length(), b.length()) ; i ++)
    {
      // Character codes decide the order. In B52 against Bahama Mama, '5' (0x35) is below 'A'
      // (0x41), so B52 sorts first.
      if ( a1[i]-b1[i] >0) return false;
      if ( a1[i]!=b1[i]) return true; 
    }
    return false;
    
  }
  
  // Empty every slot of the book
  public final void clear()
  {
    for (int   i = 0 ; i < CAPACITY; i ++)
    {
      slots[i].reset();
    }// end for
  }// end clear( )
  
  // Get the number of slots in the book
  public final int getCapacity( )
  {
      return CAPACITY;
  }// end getCapacity( )
  
  // Save a cocktail slot to the phone at a specific record
  public final void saveRecord(RecordStore store, int   index, int   recordId) throws Exception
  {
    byte[] bytes;
        
    // MIDP getRecord returns null for a record that exists but holds no data, and such a record is
    // left unwritten. An id that does not exist makes getRecord throw out of this method.
    if(store.getRecord( recordId ) ==null)  return ;
    
    if ( index < 0 || index >= CAPACITY)
      return;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream      dios = new DataOutputStream(baos);

    // The stored bytes are whatever SlotRecord.write emits; loadRecord reads them back with
    // SlotRecord.read, so the two must stay in step.
    slots[index].write( dios);

    bytes = baos.toByteArray( );
    // A failed setRecord is logged and passed on, and the slot is not marked saved.
    try
    {
      store.setRecord( recordId, bytes, 0, bytes.length);
    } // end try
    catch (Exception e)
    {
      System.out.println("Exception " + e);
      throw e;
    }// end catch (Exception e)
    // The saved flag is set at the drink's flag index, not at the slot it sits in, which matches
    // the position addCocktailAt checks.
    markSlotSaved(  slots[index ].getFlagIndex( ));
    
  }// end saveRecord( )

  // Save a cocktail slot to the phone at a new record
  public final void addSlotRecord(RecordStore store, int   index) throws Exception
  {
    byte[] bytes;
        
    if ( index < 0 || index >= CAPACITY)
      return;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream      dios = new DataOutputStream(baos);

    slots[index].write( dios);

    bytes = baos.toByteArray( );
    try
    {
      // The record id returned by addRecord is kept in the slot, as loadRecord keeps the record
      // id it reads.
      slots[index].setRecordId(store.addRecord( bytes, 0, bytes.length));
      System.out.println("addRecord "+  slots[index].getRecordId());
    
    } // end try
    catch (Exception e)
    {
      System.out.println("Exception " + e);
      throw e;
    }// end catch (Exception e)
    markSlotSaved(  slots[index ].getFlagIndex( ));
    
  }// end addSlotRecord( )

  // Read a slot from the device
  public final boolean loadRecord( RecordStore  store, int   recordId) throws Exception
  {
    // Record 1 holds the slot flag table written by saveSlotFlags, not a drink, so it is skipped
    // and reported as true.
    if ( recordId == 1)
      return true;
 
    byte[] bytes =  store.getRecord( recordId );   
    // A record without data gives false.
    if ( bytes ==null)
      return false;
    
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    DataInputStream      dios = new DataInputStream(bais);

    // Only the first free slot is tried. If read fails, that slot stays unused but true is
    // still returned; false means the book was full.
    for( int  i=0; i<CAPACITY; i++)
    {   
      if ( slots[i].isUsed() == false)
      {
        if ( slots[ i ].read(dios) == true)
        {
          // Index and record id are set only after a successful read.
          slots[ i ].setIndex( i);
          slots[ i ].setRecordId( recordId);
          System.out.println("load@@@ "+  slots[i].getRecordId());

        }// end if ( slots[ i ].read(dios) == true)
        return true;
      }// end (  slots[i].isUsed() == false)
    }// for( int  i=0; i<CAPACITY; i++)   
    return false;
  }// end loadRecord( RecordStore store, int   recordId) 
  
  
  // Load the slot table from the phone
  public final boolean loadSlotFlags( RecordStore  store) throws Exception
  {
      
    byte[] bytes;
    System.out.println("loadLoadingTable" );
    
    // Record 1 must hold CAPACITY ints. A shorter record makes readInt throw EOFException out of
    // this method, with the flags read so far already replaced.
    bytes =  store.getRecord(1 );   
    if ( bytes ==null)
    {
      System.out.println("data == null" );
      return false;
    }
    
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    DataInputStream   dios = new DataInputStream(bais);
    
    for( int  i=0; i< CAPACITY; i++)
    {
      slotFlags[i] =  dios.readInt();
    }
    
    return true;
  }// end loadSlotFlags( RecordStore store) 

  
  // Write the slot table to the phone
  public final boolean saveSlotFlags(RecordStore store , boolean append) throws Exception 
  {
    System.out.println("saveLoadingTable" );
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream      dios = new DataOutputStream(baos);
    
    // Write the slot flags to the data stream
    for( int  i=0; i< CAPACITY; i++)
    {
      // Layout is 50 big-endian ints, 200 bytes, matching what loadSlotFlags reads.
      dios.writeInt(slotFlags[i]);
    }
    
    // Write the stream to the phone
    byte[] bytes = baos.toByteArray( );
    // With append true the table is appended as a new record. It lands at id 1, where loadSlotFlags
    // and loadRecord expect it, only when it is the first record ever added to the store, since
    // MIDP numbers records from 1.
    if ( append==true)
    {
       System.out.println( "Id "+store.addRecord( bytes, 0, bytes.length));
    }
    else
    {
      // With append false record 1 is overwritten; a failure reaches the caller.
      try
      {
        store.setRecord(  1, bytes, 0, bytes.length);
      } // end try
      catch (Exception e)
      {
        throw e;
      }// end catch (Exception e)
    }
    return true;
  }// end saveSlotFlags(RecordStore store, boolean append) 
}// end class CocktailBook
