diecar
- Duration - 
lowMin: 600.0
lowMax: 600.0
