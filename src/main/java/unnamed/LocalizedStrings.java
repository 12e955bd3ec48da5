/*
 * Maps a numeric text id and the selected language to the string shown in menus, shops, help
 * screens and the minigame. getString first switches on the language code read from
 * FarmCanvas.language, then on the id. Only codes 0, 2, 5 and 6 have tables, holding English,
 * German, French and Spanish text. Any id not returned there drops to a second switch that every
 * language shares, which supplies the language names for ids 12 to 19. Anything still unmatched
 * yields the empty string. No state is kept here, so a change to the language field shows on the
 * very next lookup.
 */
package unnamed;

/**
 * Has no fields. All lookups go through the single static method below, and the final modifier
 * prevents subclasses from overriding the table.
 */
public final class LocalizedStrings {


   /**
    * Returns the text for id in the current language and never returns null. An unknown language
    * code, an id outside the filled ranges, or an id left blank in a table all end at the empty
    * string on the last line. For example, getString(5) gives "New Game" under code 0 and "Nouveau
    * jeu" under code 5. getString(14) gives "Deutsch" under any code, because no table has a case
    * 14 and the shared switch supplies it.
    */
   public static String getString(int id) {
      // The language is read on each call rather than cached. Codes outside 0 to 8, including
      // negatives, match no case here and go straight to the shared switch below.
      switch (FarmCanvas.language) {
         // Code 0 holds the English text.
         case 0:
            // Ids 0 to 11 are short prompts and menu labels, and ids 20 to 72 are dialog texts,
            // shop labels and fish names. Ids 12 to 19 have no case here, so they leave this
            // switch and reach the shared language names.
            switch (id) {
               // Id 0 is the press-any-key prompt, id 1 the sound question, and ids 3 to 9 the
               // main menu entries.
               case 0:
                  return "Press any key";

               case 1:
                  return "Enable Sound?";

               // Id 2 asks whether to quit. The German, French and Spanish tables end their id 43
               // with the same question they use for id 2.
               case 2:
                  return "Quit the game?";

               case 3:
                  return "More Games";

               case 4:
                  return "Resume";

               case 5:
                  return "New Game";

               case 6:
                  return "Options";

               case 7:
                  return "Help";

               case 8:
                  return "About Game";

               case 9:
                  return "Quit";

               // Ids 10 and 11 label the sound and language options. Id 38 further down is the
               // volume label.
               case 10:
                  return "Sound";

               case 11:
                  return "Language";

               // Id 20 is a multi-line about text. Embedded newline characters separate its lines,
               // and doubled ones separate its paragraphs.
               case 20:
                  return "Fish Story\nVersion: 1.0\n\nDistributed by:\n© 2012 Sample Publishing Ltd\nAll rights reserved\n\nBeispielstraße 1\n12345 Musterstadt\nGermany\n\nDeveloped by:\n© 2012 Sample Studio Ltd\nAll rights reserved\n\nSupport:\nsupport@publisher.example";

               // Id 21 warns that starting a new game loses current progress. Each filled table
               // carries its own wording of that warning under the same id.
               case 21:
                  return "Warning! After starting new game your current game progress will be lost.\n\nAre you sure you want to continue?";

               case 22:
                  return "Management";

               // Id 23 explains that fishes are bought with gems won in minigames. It also
               // explains that each category unlocks in order, so a fish first needs the earlier
               // fishes of its category.
               case 23:
                  return "To get new fishes, you need to acquire all of the special gems. You gain the gems as prices for playing mini games. Go to the shop to start a minigame.\n\nNote: You cannot immediately buy all fishes; first you have to buy all the previous fishes that belong to the same category.";

               case 24:
                  return "Fish shop";

               case 25:
                  return "Welcome to the fish shop!\n\nHere you can enter four shops to improve your aquarium!";

               // Id 26 has text only in this table. The other three filled tables leave it blank,
               // so in those languages the call ends at the empty string.
               case 26:
                  return "Shop";

               // Ids 27 to 30 are the welcome texts of the four shops, and ids 31 to 34 their
               // titles, in the same order in every filled table: predatory, deep sea, domestic,
               // exotic. The title for welcome id w is therefore id w + 4. For example, 28 + 4 =
               // 32 gives "Deep sea fishes".
               case 27:
                  return "Welcome to the predatory fish shop.\n\nIf no predatory fishes are available yet, then please try another shop now and come back later.";

               case 28:
                  return "Welcome to the deep sea fish shop.\n\nIf no deep sea fishes are available yet, then please try another shop now and come back later.";

               case 29:
                  return "Welcome to the domestic fish shop.\n\nIf no domestic fishes are available yet, then please try another shop now and come back later.";

               case 30:
                  return "Welcome! Here you can acquire valuable exotic fishes.\n\nIf no new exotic fishes are available yet, then please try another shop now and come back later.";

               case 31:
                  return "Predatory fishes";

               case 32:
                  return "Deep sea fishes";

               case 33:
                  return "Domestic fishes";

               case 34:
                  return "Exotic fishes";

               case 35:
                  return "MiniGame";

               // Id 36 holds the minigame rules. Id 52 below repeats the same rules with an
               // opening sentence and a closing sentence added.
               case 36:
                  return "Skillfully array the gems so that at least three gems of the same kind form a horizontal or vertical line.\n\nThe gems then disappear, and points are added to your score.\n\nBefore each minigame, you will be told which goals you have to achieve in order to complete the minigame. For example: form three lines, each with four red gems.\n\nAfter completing the task the chosen item will be available to you.";

               case 37:
                  return "Welcome to Fish Story! Decorate your own aquarium and purchase amazing fishes from all over the world! You can choose between domestic fishes, deep sea fishes, exotic fishes, even dangerous predatory fishes. With some skills and luck, you can create a spectacular aquarium!";

               case 38:
                  return "Volume";

               case 39:
                  return "The aquarium screen shows you the progress of your underwater-world!\n\nNewly-bought fishes are displayed here instantly.";

               // Ids 40 to 42 are labels for going back to the aquarium, the main menu and the
               // shop. Id 43 warns that leaving a minigame means replaying it from the start.
               case 40:
                  return "Back to my aquarium";

               case 41:
                  return "Quit to Main menu";

               case 42:
                  return "Back to the shop";

               case 43:
                  return "If you quit the minigame, you will have to play it from the begining once again.";

               // Ids 44 and 45 are the minigame's failure and success messages. Id 46 is the
               // "Collect:" label.
               case 44:
                  return "You've failed: Time's up!";

               case 45:
                  return "Success!";

               case 46:
                  return "Collect:";

               case 47:
                  return "Controls";

               // Id 48 describes the touch-screen and keypad controls. Each table words it on its
               // own, so the keys it lists are not identical across languages.
               case 48:
                  return "If your device has a touch screen then use it to interact. If not use left, right, up, down, fire and soft keys. Alternatively you can use 2, 4, 6, 8 keys to navigate and 5 to execute";

               case 49:
                  return "Goal";

               case 50:
                  return "Good luck!";

               // Id 51 is the closing congratulation text, split into paragraphs by a doubled
               // newline.
               case 51:
                  return "Congratulations!\n\nPoseidon would be proud of you and your amazing aquarium. You have transformed a mere pond to a magnificent underwater-world. Awesome!";

               case 52:
                  return "This is where you earn your money.\n\nSkillfully array the gems so that at least three gems of the same kind form a horizontal or vertical line.\n\nThe gems then disappear, and points are added to your score.\n\nBefore each minigame, you will be told which goals you have to achieve in order to complete the minigame. For example: form three lines, each with four red gems.\n\nAfter completing the task the chosen item will be available to you.\n\nHere is your first task...";

               // Ids 53 to 72 are twenty fish names, one name per id in each filled table. Some
               // names, such as "Naso Tang" for id 56, stay the same in several languages.
               case 53:
                  return "Fan Leatherjacket";


               case 54:
                  return "Domino Damsel";

               case 55:
                  return "Blackhead Filefish";

               case 56:
                  return "Naso Tang";

               case 57:
                  return "Aristostomias";

               case 58:
                  return "Annularis Angelfish";

               case 59:
                  return "Atlantic Blenny";

               case 60:
                  return "Blotcheye Soldierfish";

               case 61:
                  return "Whitespotted Damsel";

               case 62:
                  return "Bigeye Soldierfisch";

               case 63:
                  return "Blueline Trigger";

               case 64:
                  return "Spotted Mandarin";


               case 65:
                  return "Seahorse";

               case 66:
                  return "Jeveled Blenny";

               case 67:
                  return "Charcoal Lionfish";

               case 68:
                  return "Asfur Angel";

               case 69:
                  return "Firetail Damsel";

               case 70:
                  return "Percula Clownfish";

               case 71:
                  return "Giant Hawkfish";


               // Id 72 is the highest id any table uses, so 73 and above always end at the empty
               // string.
               case 72:
                  return "Achilles Tang";

            }
            // Reached for ids this table lacks: 12 to 19, anything above 72, and anything below 0.
            // Leaving the outer switch sends them to the shared language names, and after that to
            // the empty string.
            break;
         // Codes 1, 3, 4, 7 and 8 have no table. They break at once, so only ids 12 to 19 yield
         // text and every other id returns the empty string.
         case 1:
            break;
         case 2:
            // Code 2 holds the German text, with the same ids as the English table except 26.
            switch (id) {
               case 0:
                  return "Beliebige Taste drücken";

               case 1:
                  return "Ton einschalten?";

               case 2:
                  return "Wirklich beenden?";

               case 3:
                  return "Mehr Spiele";

               case 4:
                  return "Weiter";

               case 5:
                  return "Neues Spiel";

               case 6:
                  return "Optionen";

               case 7:
                  return "Hilfe";

               case 8:
                  return "Impressum";

               case 9:
                  return "Beenden";

               case 10:
                  return "Ton";

               case 11:
                  return "Sprache auswählen";

               case 20:
                  return "Fish Story\nVersion: 1.0\n\nVertrieb durch:\n© 2012 Sample Publishing Ltd\nAll rights reserved\n\nBeispielstraße 1\n12345 Musterstadt\nGermany\n\nEntwickelt von:\n© 2012 Sample Studio Ltd\nAll rights reserved\n\nFragen oder Probleme?\nsupport@publisher.example";

               case 21:
                  return "Achtung! Wenn du ein neues Spiel startest, wird dein aktueller Spielstand überschrieben.\n\nMöchtest du wirklich fortfahren?";

               case 22:
                  return "Management";

               case 23:
                  return "Um dir neue FIsche zu besorgen, brauchst du vorerst alle benötigten Edelsteine, die du in Minispielen sammeln kannst. Besuche den Shop, um ein Minispiel zu starten.\n\nHinweis: Du kannst nicht gleich alle Fische kaufen, sondern musst erst alle Fischarten der gleichen Kategorie davor gekauft haben.";

               case 24:
                  return "Fischladen";

               case 25:
                  return "Willkommen im Fischladen!\n\nVon hier aus kannst du vier verschiedene Shops betreten, um dein Aquarium zu verbessern!";

               // Id 26 is blank in German. The break leaves this inner switch, and the outer break
               // then reaches the shared switch. That switch has no case 26, so the call returns
               // the empty string.
               case 26:
                  break;
               case 27:
                  return "Willkommen im Raubfischladen!\n\nWenn noch keine neuen Raubfische verfügbar sind, versuche dein Glück später nochmal und sieh dich zuerst in den anderen Shops um.";

               case 28:
                  return "Willkommen im Laden für Tiefseefische!\n\n\nWenn noch keine neuen Fische verfügbar sind, versuche dein Glück später nochmal und sieh dich zuerst in den anderen Shops um.";

               case 29:
                  return "Willkommen im Laden für heimische Fische!\n\nWenn noch keine neuen Fische verfügbar sind, versuche dein Glück später nochmal und sieh dich zuerst in den anderen Shops um.";

               case 30:
                  return "Herzlich Willkommen! Hier kannst du dir wertvolle Exoten besorgen.\n\nWenn noch keine neuen Fische verfügbar sind, versuche dein Glück später nochmal und sieh dich zuerst in den anderen Shops um.";

               case 31:
                  return "Raubfische";

               case 32:
                  return "Tiefseefische";

               case 33:
                  return "Heimische Fische";

               case 34:
                  return "Exotische Fische";

               case 35:
                  return "Minispiel";

               case 36:
                  return "Ordne durch geschicktes kombinieren, mindestens 3 gleiche Edelsteine horizontal oder vertikalen an. \n\nDie kombinierten Edelsteine verschwinden daraufhin und werden auf deinem Punktekonto gutgeschrieben.\n\nVor jedem Minispiel wirst du über das jeweilige Level Ziel informiert. Zum Beispiel: Kombiniere drei Reihen von 4 roten Edelsteinen.\n\nSobald du die Aufgabe bestanden hast, steht dir dein neues Objekt zur Verfügung.";

               case 37:
                  return "Willkommen bei Fish Story! Dekoriere dein eigenes Aquarium und besorge dir Fische aus aller Herren Ländern! Ob heimische Fische, Tiefseefische, exotische Fische oder gar gefährliche Raubfische, mit deinem Können wird dieses Aquarium bald im Glanz erstrahlen!";

               case 38:
                  return "Lautstärke";

               case 39:
                  return "Die Aquarium Ansicht zeigt dir stehts den Fortschritt deiner Unterwasserwelt!\n\nNeue gekaufte Fische werden sofort angezeigt.";

               case 40:
                  return "Zurück zum Aquarium";

               case 41:
                  return "Zum Hauptmenü";

               case 42:
                  return "Zurück zum Shop";

               case 43:
                  // German id 43 closes with the same question as German id 2, so the player gets
                  // the warning and the quit question in one text.
                  return "Wenn du das Minispiel beendest, musst du noch einmal von vorne anfangen.\n\nWirklich beenden?";

               case 44:
                  return "Verloren, die Zeit ist vorbei!";

               case 45:
                  return "Gewonnen!";

               case 46:
                  return "Sammle:";

               case 47:
                  return "Steuerung";

               case 48:
                  return "Falls ihr Handy einen Touchscreen besitzt, dann benutzen sie diesen zur Interaktion. Verwenden sie ansonsten die Tasten Links, Rechts, Oben, Unten, Eingabe sowie die Softkeys. Alternativ können sie die Tasten, 2,4,6 und 8 zur Navigation und die Taste 5 zur Eingabe verwenden.";

               case 49:
                  return "Ziel";

               case 50:
                  return "Viel Erfolg!";

               case 51:
                  return "Glückwunsch!\n\nPoseidon wäre stolz auf dich und dein prachtvolles Aquarium. Aus einem Tümpel hast du ganz allein eine wunderschöne Unterwasserwelt gezaubert. Toll!";

               // Id 52 reuses the text of id 36 between an opening line and a closing line. Any
               // change to the rules must therefore be made in both ids to keep them matching.
               case 52:
                  return "Das ist der Minispiel Bildschirm.\n\nOrdne durch geschicktes kombinieren, mindestens 3 gleiche Edelsteine horizontal oder vertikalen an. \n\nDie kombinierten Edelsteine verschwinden daraufhin und werden auf deinem Punktekonto gutgeschrieben.\n\nVor jedem Minispiel wirst du über das jeweilige Level Ziel informiert. Zum Beispiel: Kombiniere drei Reihen von 4 roten Edelsteinen.\n\nSobald du die Aufgabe bestanden hast, steht dir dein neues Objekt zur Verfügung.\n\nHier ist deine erste Aufgabe...";

               case 53:
                  return "Feilenfisch";

               case 54:
                  return "Jungernfisch";

               case 55:
                  return "Schwarzkopf-Feilenfisch";

               case 56:
                  return "Naso Tang";

               case 57:
                  return "Schuppendrache";

               case 58:
                  return "Anglerfisch";

               case 59:
                  return "Atlantik Blenny";

               case 60:
                  return "Soldatenfisch";

               case 61:
                  return "Weiße Jungfer";

               case 62:
                  return "Marinefisch";

               case 63:
                  return "Blaulinienschwimmer";

               case 64:
                  return "Gepunkteter Mandarin";

               case 65:
                  return "Seepferdchen";

               case 66:
                  return "Edler Blenny";

               case 67:
                  return "Löwenfisch";

               case 68:
                  return "Asfur Engel";

               case 69:
                  return "Feuerschwanz Jungfer";

               case 70:
                  return "Clownfisch";

               case 71:
                  return "Große Adlerfisch";

               case 72:
                  return "Achilles Tang";

            }
            break;
         // Like code 1: no table, so only ids 12 to 19 give text.
         case 3:
            break;
         // Like code 1: no table, so only ids 12 to 19 give text.
         case 4:
            break;
         case 5:
            // Code 5 holds the French text, with the same ids as the German table and 26 again
            // blank.
            switch (id) {
               case 0:
                  return "Appuyer sur une touche";

               case 1:
                  return "Allumer le son?";

               case 2:
                  return "Désirez-vous sortir du jeu?";

               case 3:
                  return "Plus de jeux";

               case 4:
                  return "Reprendre";

               case 5:
                  return "Nouveau jeu";

               case 6:
                  return "Options";

               case 7:
                  return "Aide";

               case 8:
                  return "A propos de";

               case 9:
                  return "Sortir";

               case 10:
                  return "Son";

               case 11:
                  return "Langue";

               case 20:
                  return "Mon petit aquarium\nVersion: 1.0\n\nDistribué par:\n© 2010 Sample Publishing Ltd\nAll rights reserved\n\nBeispielstraße 1\n12345 Musterstadt\nAllemagne\n\nDéveloppé par:\n© 2010 Sample Studio Ltd\nAll rights reserved\n\nQuestions, problèmes ? support@publisher.example";

               case 21:
                  return "Attention! Recommencer vous fera perdre vos progrès actuels dans le jeu.\n\nEtes-vous sûr de vouloir continuer?";

               case 22:
                  return "Gestion";

               case 23:
                  return "Pour obtenir de nouveaux poissons, vous allez avoir besoin de nouveaux diamants. Pour en gagner, il faut participer aux mini-jeux. Rendez-vous à la boutique et jouez aux mini-jeux!\n\nNote: Vous ne pourrez pas acheter tout de suite tous les poissons. Il faut d-abord acheter certains poissons pour débloquer les suivants.";

               case 24:
                  return "Boutique";

               case 25:
                  return "Bienvenue à la boutique!\n\nA partir d-ici, vous pouvez aller dans quatre magasins différents pour améliorer votre aquarium!";

               // As in German, id 26 breaks out of the inner switch and ends at the empty string.
               case 26:
                  break;
               case 27:
                  return "Ici, c-est la boutique des poissons prédateurs.\n\nSi aucun poisson prédateur n-est disponible, essayez une autre boutique et revenez plus tard.";

               case 28:
                  return "Ici c-est la boutique des poissons d-eau profonde.\n\nSi aucun poisson d-eau profonde n-est disponible, essayez une autre boutique et revenez plus tard.";

               case 29:
                  return "Ici c-est la boutique des poissons domestiques.\n\nSi aucun poisson domestique n-est disponible, essayez une autre boutique et revenez plus tard.";

               case 30:
                  return "Bienvenue! Ici, vous pouvez acquérir de beaux poissons exotiques.\n\nSi aucun poisson exotique n-est disponible, essayez une autre boutique et revenez plus tard.";

               case 31:
                  return "Poissons prédateurs";

               case 32:
                  return "Poissons d-eau profonde";

               case 33:
                  return "Poissons domestiques";

               case 34:
                  return "Poissons exotiques";

               case 35:
                  return "Mini-Jeu";

               case 36:
                  return "Réunissez verticalement ou horizontalement au moins 3 symboles identiques. \n\nLorsque vous avez réussi, les symboles disparaissent et les points s-ajoutent à votre compte.\n\nAvant chaque mini-jeu, il vous sera précisé quel est votre objectif. Par exemple, réunissez 3 rangées de 4 symboles rouges,\n\nDès que vous avez rempli votre mission, un nouvel objet apparaît pour l-avancement de ta carrière.";

               case 37:
                  return "Bienvenue à Mon Petit Aquarium! Décorez votre propre aquarium et fournissez-vous en poissons provenant de divers pays. Poissons d-eau douce, de mer, exotiques ou bien même dangereux. Avec un peu de malice et de chance, vous pourrez créer un superbe aquarium.";

               case 38:
                  return "Volume";

               case 39:
                  return "Ceci est le menu aquarium où vous pouvez voir les progrès de votre empire sous-marin.\n\nLes nouveaux poissons que vous achetez apparaîtront ici automatiquement.";

               case 40:
                  return "Retour à mon aquarium";

               case 41:
                  return "Quitter et revenir au menu principal";

               case 42:
                  return "Retour à la boutique";

               case 43:
                  return "Si vous quittez le mini-jeu, vous devrez tout recommencer depuis le début.\n\nDésirez-vous sortir du jeu?";

               case 44:
                  return "Perdu! Le temps est écoulé!";

               case 45:
                  return "Réussi!";

               case 46:
                  return "Ramasse:";

               case 47:
                  return "Commande";

               case 48:
                  return "Si votre téléphone est tactile, utilisez cette fonction. Si ce n-est pas le cas, utilisez les touches gauche, droite, haut, bas, fire et soft keys. Sinon vous pouvez utiliser les touches 2,4,6,8 pour la navigation et 5 pour confirmer.";

               case 49:
                  return "Objectif";

               case 50:
                  return "Bonne chance!";

               case 51:
                  return "Félicitations!\n\nPoséidon serait fier de vous et de votre fantastique aquarium. Vous avez transformé ce bocal en un magnifique monde sous-marin. Génial!";

               // French id 52 also repeats the rules of id 36 after an opening line.
               case 52:
                  return "Ceci est l-ècran du mini-jeu.\n\nRéunissez verticalement ou horizontalement au moins 3 symboles identiques. \n\nLorsque vous avez réussi, les symboles disparaissent et les points s-ajoutent à votre compte.\n\nAvant chaque mini-jeu, il vous sera précisé quel est votre objectif. Par exemple, réunissez 3 rangées de 4 symboles rouges,\n\nDès que vous avez rempli votre mission, un nouvel objet apparaît pour l-avancement de ta carrière.";

               case 53:
                  return "Poisson Lime chinois";

               case 54:
                  return "Demoiselle à trois taches";

               case 55:
                  return "Pagre Tête noire";

               case 56:
                  return "Naso lituratus";

               case 57:
                  return "Poisson dragon";

               case 58:
                  return "Poisson ange annelé";

               case 59:
                  return "Blénnie tube";

               case 60:
                  return "Poisson-soldat";

               case 61:
                  return "Demoiselle de Hawaï";

               case 62:
                  return "Petit marignan";

               case 63:
                  return "Pseudobalistes fuscus";

               case 64:
                  return "Mandarin bariolé";

               case 65:
                  return "Hippocampe";

               case 66:
                  return "Salarias rayé";

               case 67:
                  return "Rascasse";

               case 68:
                  return "Poissons Ange";

               case 69:
                  return "Demoiselle à queue orange";

               case 70:
                  return "Poisson-clown";

               case 71:
                  return "Poisson-faucon";

               case 72:
                  return "Chirurgien d'Achille";

            }
            break;
         case 6:
            // Code 6 holds the Spanish text, with the same ids as the German and French tables.
            switch (id) {
               case 0:
                  return "Pulse un botón";

               case 1:
                  return "Poner sonido?";

               case 2:
                  return "Salir del juego?";

               case 3:
                  return "Más juegos";

               case 4:
                  return "Reanudar";

               case 5:
                  return "Nueva partida";

               case 6:
                  return "Opciones";

               case 7:
                  return "Ayuda";

               case 8:
                  return "Acerca de";

               case 9:
                  return "Salir";

               case 10:
                  return "Sonido";

               case 11:
                  return "Idioma";

               case 20:
                  return "Mi pequeña granja\nVersion: 1.0\n\nDistribuidora: Sample Publishing Ltd © 2012\nTodos los derechos reservados\n\nPreguntas o problemas?\nsupport@publisher.example\n\nBeispielstraße 1\n12345 Musterstadt\nAlemania\nDesarrollador: © 2012 Sample Studio Ltd Todos los derechos reservados";

               case 21:
                  return "¡Atención! Si usted comienza un nuevo juego, información sobre el juego en curso se perderán.\n\n¿Está seguro que desea continuar?";

               case 22:
                  return "Gestion";

               case 23:
                  return "Para conseguir nuevos peces tienes que adquirir todas las gemas especiales. Tu ganas las gemas como recompenza por juegar mini juegos. Anda al shop y empieza un mini juego. Nota: No puedes comprar inmediatamente todos los peces; primero tienes que adquirir los peces anteriores que pertenecen a la misma categoria.";

               case 24:
                  return "Tienda";

               case 25:
                  return "Bienvenido a la tienda de peces! Desde aqui puedes visitar nuestras cuatro tiendas para mejoras tu acuario.";

               // Id 26 is blank in Spanish as well, so it returns the empty string.
               case 26:
                  break;
               case 27:
                  return "Bienvenido a la tienda de carnívoros feroces! Aqui puedes encontras peces exoticos de alto valor. Si no hay peces nuevos disponibles, intenta tu suerte más tarde y mira en las otras tiendas.";

               case 28:
                  return "Bienvenido a la tienda submarina! Aqui puedes encontras peces exoticos de alto valor. Si no hay peces nuevos disponibles, intenta tu suerte más tarde y mira en las otras tiendas.";

               case 29:
                  return "Bienvenido a la tienda de peces normales! Aqui puedes encontras peces exoticos de alto valor. Si no hay peces nuevos disponibles, intenta tu suerte más tarde y mira en las otras tiendas.";

               // Ids 27 to 30 here end with the same closing sentence, so a change to that
               // sentence needs repeating in all four.
               case 30:
                  return "Bienvenido! Aqui puedes encontras peces exoticos de alto valor. Si no hay peces nuevos disponibles, intenta tu suerte más tarde y mira en las otras tiendas.";

               case 31:
                  return "Carnivoros feroces";

               case 32:
                  return "Peces de mar profundo";

               case 33:
                  return "Peces normales";

               case 34:
                  return "Pez exóticos";

               case 35:
                  return "Mini Juego";

               case 36:
                  return "Seleccione entre los item para crear una línea con al menos 3 items del mismo tipo.\n\nTodas las gemas, se disponen en filas por lo menos 3, van a desaparecer y se va acumulando puntos.\n\nAntes de cada minijuego, se le notificará sobre los objetivos a alcanzar, por ejemplo, formando tres filas de 4 gemas rojas.\n\nUna vez que haya completado la tarea, el objeto seleccionado irá apareciendo en el acuario.";

               case 37:
                  return "Bienvenido a Fish Story! Decora tu propio acuario y consigue peces de todas las regiones! Pueden ser peces exóticos, peces de agua profunda, peces normales o hasta carnívoros feroces, con tus conocimientos será este acuario reluciente y lleno de vida!";

               case 38:
                  return "Volumen";

               case 39:
                  return "La pantalla donde está el acuario te muestra el progreso de tu mundo submarino: Los peces comprados ultimamente serán mostrados aqui.";

               case 40:
                  return "De vuelta al acuario";

               case 41:
                  return "Salir al menú principal";

               case 42:
                  return "De vuelta a la tienda";

               case 43:
                  return "Si sales del mini juego tendrás que volverlo a jugar desde el principio.\n\nSalir del juego?";

               case 44:
                  return "Has fallado, el tiempo se acabó!";

               case 45:
                  return "Logrado!";

               case 46:
                  return "Colectado:";

               case 47:
                  return "Mando";

               case 48:
                  return "Si su dispositove es táctil, por favor utilice la pantalla para el uso del juego. De lo contrario utilice las teclas 2, 4, 6 y 8 para la navegación y la tecla 5 para aceptar. El Joystick puede ser también utilizado.";

               case 49:
                  return "Objetivo";

               case 50:
                  return "Mucha suerte!";

               case 51:
                  return "¡Enhorabuena! Poseidon estaría orgulloso de tí y de tu fabuloso acuario. De un charco has hecho un hermoso mundo marino! Bien!";

               // Spanish id 52 repeats id 36's rules between its own opening and closing lines.
               case 52:
                  return "Aqui es donde ganas tu dinero!\n\nSeleccione entre los item para crear una línea con al menos 3 items del mismo tipo.\n\nTodas las gemas, se disponen en filas por lo menos 3, van a desaparecer y se va acumulando puntos.\n\nAntes de cada minijuego, se le notificará sobre los objetivos a alcanzar, por ejemplo, formando tres filas de 4 gemas rojas.\n\nUna vez que haya completado la tarea, el objeto seleccionado irá apareciendo en el acuario.\n\nAqui está tu primera tarea...";

               case 53:
                  return "Pez de filet";

               case 54:
                  return "Los peces jóvenes";

               case 55:
                  return "Lija negra";

               case 56:
                  return "Naso Tang";

               case 57:
                  return "Escamas de dragón";

               case 58:
                  return "Pez pezcador";

               case 59:
                  return "Atlántico Blenny";

               case 60:
                  return "Pez soldado";

               case 61:
                  return "Balnco";

               case 62:
                  return "Peces marinos";

               case 63:
                  return "Flotador Línea Azul";

               case 64:
                  return "Manchado mandarín";

               case 65:
                  return "Caballito de mar";

               case 66:
                  return "Noble Blenny";

               case 67:
                  return "Pez león";

               case 68:
                  return "Asfur Ángel";

               case 69:
                  return "Pez limpiador";

               case 70:
                  return "Pez payaso";

               case 71:
                  return "Corvina grande";

               case 72:
                  return "Aquiles";

            }
            break;
         // Like code 1: no table, so only ids 12 to 19 give text.
         case 7:
            break;
         // Like code 1: no table, so only ids 12 to 19 give text.
         case 8:
            break;
      }

      // Language names are shown the same whatever language is selected
      switch (id) {
         // Reached from every language code, because no table above has cases 12 to 19. The names
         // run in the same order as the codes that have tables: 12 + 0 gives English, 12 + 2
         // Deutsch, 12 + 5 Francais and 12 + 6 Español.
         case 12:
            return "English";

         case 13:
            return "Polski";

         case 14:
            return "Deutsch";

         case 15:
            // Names are written in their own language and script, so the font used to draw them
            // needs Cyrillic here and Czech letters for id 19.
            return "Русский";

         case 16:
            return "Italiano";

         case 17:
            return "Francais";

         case 18:
            return "Español";

         case 19:
            return "Čeština";

      }

      // Fallback for every id no switch returned. It covers blank entries, codes without a table,
      // and out-of-range ids such as -1 or 73. Callers get an empty string rather than null, so
      // the result can be measured or drawn without a null check.
      return "";
   }
}
